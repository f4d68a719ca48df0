/*
 * Checks the store details screen under Robolectric against a Backend started for each test, with
 * every screen closed afterwards. A single test opens store 贝贝母婴店 from the nearby stores tab and
 * then checks, in order: the header and the tab strip on screen, the comment rows with their
 * rating bars, the introduction tab, collecting and uncollecting, and the goods screen with its
 * sort words and search. Signing in is done only just before the collect steps; the earlier checks
 * run signed out.
 */
package com.teltefen.mama.store;

import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.store.details.AllGoodsActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailsTest {

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    /**
     * From the nearby stores tab a store's details show its header on the screen, open, its comments with
     * five-star bars at a row's size, its introduction with payment and hours on the second tab, a collect
     * that is marked and taken back, and its goods from the menu, with their sort words, searched in the
     * box that the goods screen's toolbar opens at once.
     */
    @Test
    public void storeDetails() {
        StoreDetailsActivity details = StoreTab.openStore("贝贝母婴店");
        TextView name = details.findViewById(R.id.tv_store_name);
        Waits.until(() -> "贝贝母婴店".contentEquals(name.getText()));
        assertEquals("0571-88880001", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
        // getGlobalVisibleRect returning true means the view is drawn in the screen's visible
        // area, not merely present in the layout.
        assertTrue(name.getGlobalVisibleRect(new Rect()));
        assertTrue(details.findViewById(R.id.layout_tab_middle).getGlobalVisibleRect(new Rect()));
        // The null message stays hidden when the store loaded.
        assertFalse(details.findViewById(R.id.tv_null_message).isShown());

        RecyclerView comments = details.findViewById(R.id.rv_store_comment_list);
        Waits.until(() -> StoreScreens.shows(details, "店员很耐心"));
        // The rating bar is taken from the row that shows the comment, not from row 0.
        RatingBar stars = StoreScreens.rowShowing(comments, "店员很耐心").findViewById(R.id.rating_bar);
        assertEquals(5, stars.getNumStars());
        assertEquals(4.0f, stars.getRating(), 0f);
        // The bar must be narrower than half the list's width, which keeps it at a row's size
        // rather than stretched across.
        assertTrue(stars.getWidth() < comments.getWidth() / 2);

        ((TabLayout) details.findViewById(R.id.layout_tab_middle)).getTabAt(1).select();
        Waits.until(() -> StoreScreens.shows(details, "专营进口奶粉与辅食。"));
        assertEquals("现金、支付宝、微信支付", ((TextView) details.findViewById(R.id.tv_store_pay_wat)).getText().toString());
        TextView hours = details.findViewById(R.id.tv_store_work_time);
        assertTrue(hours.isShown());
        // The opening days are joined by "、" with the hours on a second line.
        assertEquals("周一、周二、周三、周四、周五、周六、周日\n09:00-21:00", hours.getText().toString());

        StoreScreens.signIn();
        ImageView collect = details.findViewById(R.id.iv_collect_status);
        // The icon's drawn colour is read before collecting, so both steps compare against the
        // same colour.
        int notCollected = StoreScreens.drawnColour(collect.getDrawable());
        details.findViewById(R.id.layout_collect).performClick();
        // Collecting raises the count from 12 to 13, and uncollecting brings it back to 12 with
        // the first colour.
        Waits.until(() -> StoreScreens.shows(details, "13人收藏"));
        assertNotEquals(notCollected, StoreScreens.drawnColour(collect.getDrawable()));
        // The main looper is idled between the two collect taps.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.layout_collect).performClick();
        Waits.until(() -> StoreScreens.shows(details, "12人收藏"));
        assertEquals(notCollected, StoreScreens.drawnColour(collect.getDrawable()));

        // The search menu item opens AllGoodsActivity, which lists the store's goods.
        Menus.tap(details, R.id.menu_store_search);
        AllGoodsActivity all = StoreScreens.started(AllGoodsActivity.class);
        Waits.until(() -> StoreScreens.shows(all, "婴儿配方奶粉 900g") && StoreScreens.shows(all, "米粉 250g"));
        for (int sort : new int[]{R.id.tv_goods_new, R.id.tv_goods_sales, R.id.tv_goods_comment}) {
            // Each of the three sort words has to be shown and not empty.
            assertTrue(all.findViewById(sort).isShown() && ((TextView) all.findViewById(sort)).length() > 0);
        }
        // The recycler view's direct parent must be the refresh layout.
        assertSame(all.findViewById(R.id.refresh_layout), all.findViewById(R.id.recycler_view).getParent());

        SearchView search = (SearchView) ((Toolbar) all.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_action_goods_search).getActionView();
        // Not iconified means the search box is already open, with no tap on the toolbar.
        assertTrue(search.isShown() && !search.isIconified());
        // Passing true submits the query, as if the user pressed search.
        search.setQuery("米粉", true);
        // The search keeps the matching goods and drops the infant formula.
        Waits.until(() -> StoreScreens.shows(all, "米粉 250g") && !StoreScreens.shows(all, "婴儿配方奶粉 900g"));
    }
}
