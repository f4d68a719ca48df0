/*
 * Walks a service card's screens against the local backend. Screens are opened by ARouter path and
 * found through StoreScreens, and assertions read the text they show. A card is reached either
 * from its store's goods list or directly by id through openCard, and the tests follow taps into
 * its contents, its comments and its booking button. Starts made from the application context are
 * read with nextStarted. Signing in as a parent or as the seller decides what booking and liking
 * do.
 */
package com.teltefen.mama.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.goods.card.CardDetailsActivity;
import com.teltefen.mama.goods.card.CardItemActivity;
import com.teltefen.mama.goods.details.AllCommentActivity;
import com.teltefen.mama.goods.details.GoodsActivity;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.order.card.CardSureActivity;
import com.teltefen.mama.store.details.AllGoodsActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;
import com.teltefen.mama.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A store's service card, its contents, ratings and comments, and booking it; and all comments of goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // the screens' lists show all their rows
public class CardTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    private static CardDetailsActivity openCard(String id) {
        ARouter.getInstance().build("/app/card/details").withString("KEY_INPUT_GOODS_ID", id).navigation();
        return StoreScreens.started(CardDetailsActivity.class);
    }

    /** The like of the comment row that shows a text. */
    private static TextView like(Activity screen, String text, int likeId) {
        // The search starts at the view showing the text and climbs through its parents until one
        // contains the like view, so the like returned belongs to that comment's row and not
        // another one.
        View row = StoreMoreScreens.withText(screen.getWindow().getDecorView(), text);
        while (row.findViewById(likeId) == null) row = (View) row.getParent();
        return row.findViewById(likeId);
    }

    private static Intent nextStarted() {
        // This reads starts made through the application context. Each call removes the intent it
        // returns, so the next call gives the following start or null.
        return shadowOf((Application) App.getContext()).getNextStartedActivity();
    }

    /** A card from its store's goods shows its price, times, contents and comments; a content opens its ratings, and all comments open where one is liked; booking opens the card's order. */
    @Test
    public void cardFromItsStore() {
        StoreMoreScreens.signIn(StoreMoreScreens.PARENT);
        ARouter.getInstance().build("/app/store/details").withString("KEY_INPUT_STORE_ID", "2").navigation();
        StoreDetailsActivity store = StoreScreens.started(StoreDetailsActivity.class);
        // The store's name showing means its details have loaded before the search menu is used.
        Waits.until(() -> StoreScreens.shows(store, "宝宝游泳馆"));
        Menus.tap(store, R.id.menu_store_search);
        AllGoodsActivity goods = StoreScreens.started(AllGoodsActivity.class);
        Waits.until(() -> StoreScreens.shows(goods, "亲子游泳十次卡"));
        StoreMoreScreens.tap(goods.getWindow().getDecorView(), "亲子游泳十次卡");

        CardDetailsActivity card = StoreScreens.started(CardDetailsActivity.class);
        // The wait covers both a content line and a comment, so the price, expiry and comment
        // count read below come from loaded data.
        Waits.until(() -> StoreScreens.shows(card, "可使用10次") && StoreScreens.shows(card, "老师手法很轻"));
        assertEquals("980.00", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("购买后180天内有效", ((TextView) card.findViewById(R.id.tv_expire)).getText().toString());
        assertEquals("2条评价", ((TextView) card.findViewById(R.id.tv_comment_count)).getText().toString());

        StoreMoreScreens.tap(card.getWindow().getDecorView(), "婴儿游泳");
        CardItemActivity content = StoreScreens.started(CardItemActivity.class);
        Waits.until(() -> StoreScreens.shows(content, "水温合适，宝宝很开心") && StoreScreens.shows(content, "1条评论"));
        // The content screen lists only that content's ratings, so a comment shown on the card
        // does not appear here.
        assertFalse(StoreScreens.shows(content, "老师手法很轻"));

        card.findViewById(R.id.rating_title_root).performClick();
        // The fully qualified name is needed because the imported goods.details package has its
        // own AllCommentActivity.
        com.teltefen.mama.goods.card.AllCommentActivity all = StoreScreens.started(com.teltefen.mama.goods.card.AllCommentActivity.class);
        Waits.until(() -> StoreScreens.shows(all, "水温合适，宝宝很开心") && StoreScreens.shows(all, "老师手法很轻"));
        // With no likes the view shows a label instead of a count; after one tap it must read 1.
        assertEquals("赞", like(all, "老师手法很轻", R.id.tv_like_count).getText().toString());
        like(all, "老师手法很轻", R.id.tv_like_count).performClick();
        Waits.until(() -> "1".contentEquals(like(all, "老师手法很轻", R.id.tv_like_count).getText()));

        // The looper is run before the click so the screen takes the new click.
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.btn_bottom_right).performClick();
        Intent order = nextStarted();
        assertEquals(CardSureActivity.class.getName(), order.getComponent().getClassName());
        // The card travels to the order screen as a parcelable, and its id must be that of the
        // card reached from the store.
        assertEquals("601", order.<CardInfo>getParcelableExtra("KEY_CARD").getId());
    }

    /** A card off the shelf or unknown says so. */
    @Test
    public void unavailableCards() {
        CardDetailsActivity off = openCard("603");
        Waits.until(() -> StoreScreens.shows(off, "商品已下架"));
        assertEquals(View.VISIBLE, off.findViewById(R.id.layout_store_goods_empty).getVisibility());
        CardDetailsActivity missing = openCard("699");
        Waits.until(() -> StoreScreens.shows(missing, "商品不存在"));
    }

    /** Booking needs a login, and the card's own seller may not book it. */
    @Test
    public void bookingRules() {
        CardDetailsActivity card = openCard("601");
        Waits.until(() -> StoreScreens.shows(card, "亲子游泳十次卡"));
        card.findViewById(R.id.btn_bottom_right).performClick();
        // With no login, booking starts the login screen instead of the order.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        StoreMoreScreens.signIn(StoreMoreScreens.SELLER);
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.btn_bottom_right).performClick();
        assertEquals("不能购买自己的商品", ShadowToast.getTextOfLatestToast());
        // The seller's tap only shows a toast, and nothing is started.
        assertNull(nextStarted());
    }

    /** Goods' comments all shown from their rating, with the store's reply; a like needs a login, then is added and taken back. */
    @Test
    public void allCommentsOfGoods() {
        ARouter.getInstance().build("/app/goods/details").withString("KEY_INPUT_GOODS_ID", "1").navigation();
        GoodsActivity goods = StoreScreens.started(GoodsActivity.class);
        Waits.until(() -> StoreScreens.shows(goods, "宝宝很爱喝"));
        goods.findViewById(R.id.rating_title_root).performClick();
        AllCommentActivity all = StoreScreens.started(AllCommentActivity.class);
        Waits.until(() -> StoreScreens.shows(all, "宝宝很爱喝") && StoreScreens.shows(all, "谢谢支持"));
        // This comments screen uses tv_like, not tv_like_count, and shows a number before any tap.
        assertEquals("2", like(all, "宝宝很爱喝", R.id.tv_like).getText().toString());

        like(all, "宝宝很爱喝", R.id.tv_like).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        StoreMoreScreens.signIn(StoreMoreScreens.PARENT);
        ShadowLooper.idleMainLooper();
        like(all, "宝宝很爱喝", R.id.tv_like).performClick();
        // After login the tap adds a like, 2 becomes 3; a second tap by the same user takes it
        // back to 2.
        Waits.until(() -> "3".contentEquals(like(all, "宝宝很爱喝", R.id.tv_like).getText()));
        ShadowLooper.idleMainLooper();
        like(all, "宝宝很爱喝", R.id.tv_like).performClick();
        Waits.until(() -> "2".contentEquals(like(all, "宝宝很爱喝", R.id.tv_like).getText()));
    }
}
