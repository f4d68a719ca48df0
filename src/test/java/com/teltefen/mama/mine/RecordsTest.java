/*
 * Signs a user in, opens a record screen (points, messages or promotions) either from its row on
 * the mine tab or by its route, then waits for the expected text to appear on screen and checks
 * the backend store where a change must reach the server. Most tests use the seeded user 3800,
 * whose records come from the backend's seed data. The rest create a fresh user so that only the
 * rows they add are listed. The sign-out after each test keeps one test's session from leaking
 * into the next.
 */
package com.teltefen.mama.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.mine.baodou.BaodouActivity;
import com.teltefen.mama.mine.message.MessageActivity;
import com.teltefen.mama.mine.message.MessageErrorActivity;
import com.teltefen.mama.mine.promotion.PromotionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Points and their records, messages by circle, promotions, opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /** The seeded user of these records. */
    private static final long USER = 3800;

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    /**
     * The seeded user's balance and record amounts come from the backend's seed data. The count is
     * waited for first, then one record row. The asserts on "+40" and "-5" run only after the
     * record list has appeared.
     */
    @Test
    public void pointsShowTheBalanceAndRecords() throws Exception {
        // Signing in must come first, since the points screen loads the signed-in user's balance
        // and records.
        MineScreens.signIn(USER);
        BaodouActivity points = MineRows.open(R.id.layout_my_baodou, BaodouActivity.class);
        View screen = points.getWindow().getDecorView();
        Waits.until(() -> "35".contentEquals(((TextView) points.findViewById(R.id.tv_baodou_count)).getText()));
        Waits.until(() -> MineRows.withText(screen, "每日签到") != null);
        assertNotNull(MineRows.withText(screen, "+40"));
        assertNotNull(MineRows.withText(screen, "-5"));
    }

    /** A user with no records is told so. */
    @Test
    public void noRecordsAreSaidSo() throws Exception {
        // A new user is used because the seeded user has records; a fresh account has none, so the
        // empty-list text is shown.
        MineScreens.signIn(MineScreens.newUser("13700000043", "points43"));
        BaodouActivity points = MineScreens.open("/app/mine/baodou", BaodouActivity.class);
        // The empty text is read from the app's own resources, so the wait matches whatever that
        // string holds.
        String none = points.getString(R.string.app_baodou_record_null);
        Waits.until(() -> MineRows.withText(points.getWindow().getDecorView(), none) != null);
    }

    /** The trade circle's message about a gift is read once listed and opens the promotions. */
    @Test
    public void messageOpensThePromotions() throws Exception {
        MineScreens.signIn(USER);
        MessageActivity messages = MineRows.open(R.id.layout_message, MessageActivity.class);
        ((TabLayout) messages.findViewById(R.id.layout_tab)).getTabAt(2).select();
        // The wanted message is waited for only after its tab is selected, because the list shows
        // the selected circle's messages.
        View screen = messages.getWindow().getDecorView();
        Waits.until(() -> MineRows.withText(screen, "赠品待领取") != null);
        // Message 3811 is already marked read in the store once it is listed, before it is tapped.
        // Listing alone marks it read.
        assertTrue(Backend.store().find("messages", 3811).getBooleanValue("read"));

        // Tapping the message row starts the promotions screen, which is then picked up as the
        // started activity.
        MineRows.tap(MineRows.withText(screen, "赠品待领取"));
        PromotionActivity promotions = MineScreens.started(PromotionActivity.class);
        Waits.until(() -> MineRows.withText(promotions.getWindow().getDecorView(), "到店领取玩具一个") != null);
    }

    /** The system circle's message about a refused post opens its details with the reason. */
    @Test
    public void systemMessageOpensItsReason() throws Exception {
        MineScreens.signIn(USER);
        // Opens the messages screen by its route rather than the mine row; both paths reach the
        // same screen.
        MessageActivity messages = MineScreens.open("/app/mine/message", MessageActivity.class);
        ((TabLayout) messages.findViewById(R.id.layout_tab)).getTabAt(3).select();
        View screen = messages.getWindow().getDecorView();
        // The row is waited for before it is tapped, since tapping a null view would fail.
        Waits.until(() -> MineRows.withText(screen, "留言未通过") != null);
        MineRows.tap(MineRows.withText(screen, "留言未通过"));
        MessageErrorActivity details = MineScreens.started(MessageErrorActivity.class);
        // The details screen shows the refusal reason taken from the message.
        assertEquals("留言含有广告，未能发布", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
    }

    /** A promotion removed by its swipe menu is gone from the list and the server. */
    @Test
    public void promotionIsRemoved() throws Exception {
        // A new user owns only the single promotion inserted below. That is what makes the final
        // count of zero meaningful.
        long user = MineScreens.newUser("13700000044", "promo44");
        // The promotion has the fixed id "3839", looked up again below to prove it left the store.
        // Its content "满200减20" is the text the row is found by.
        JSONObject promotion = JSON.parseObject("{\"id\":\"3839\",\"shop_id\":\"1\",\"shop_name\":\"贝贝母婴店\","
                + "\"content\":[\"满200减20\"],\"start_date\":1765000000,\"end_date\":1767000000}");
        promotion.put("user_id", String.valueOf(user));
        Backend.store().insert("user_promotions", promotion);
        MineScreens.signIn(user);
        PromotionActivity list = MineScreens.open("/app/mine/promotion/list", PromotionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Waits.until(() -> MineRows.withText(rows, "满200减20") != null);

        // Runs the pending main-looper work so the listed row is laid out before its swipe menu is
        // scrolled open.
        ShadowLooper.idleMainLooper();
        rows.getChildAt(0).scrollTo(10000, 0); // the swipe menu counts as open once scrolled past its width
        ((View) MineRows.withText(rows.getChildAt(0), list.getString(R.string.delete)).getParent()).performClick();
        // The server side is checked first, then the list, so a row that only vanished from the
        // screen does not pass.
        Waits.until(() -> Backend.store().find("user_promotions", "3839") == null);
        Waits.until(() -> MineRows.withText(rows, "满200减20") == null);
        // No promotion of this user is left in the store at all, not just the one with id "3839".
        assertEquals(0, Backend.store().where("user_promotions", p -> String.valueOf(user).equals(p.getString("user_id"))).size());
    }

    /** Two promotions removed one after the other, before the first answer has come, are both gone. */
    @Test
    public void twoPromotionsRemovedInARowAreBothGone() throws Exception {
        // A new user owns exactly the two promotions inserted in the loop.
        long user = MineScreens.newUser("13700003840", "promo3840");
        for (String content : new String[]{"满300减30", "满400减40"}) {
            JSONObject promotion = JSON.parseObject("{\"shop_id\":\"1\",\"shop_name\":\"贝贝母婴店\","
                    + "\"start_date\":1765000000,\"end_date\":1767000000}");
            // Each promotion takes the store's next id, so the two never collide with each other
            // or with seeded rows.
            promotion.put("id", String.valueOf(Backend.store().nextId()));
            promotion.put("content", Collections.singletonList(content));
            promotion.put("user_id", String.valueOf(user));
            Backend.store().insert("user_promotions", promotion);
        }
        MineScreens.signIn(user);
        PromotionActivity list = MineScreens.open("/app/mine/promotion/list", PromotionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for the second content only; it is added last, so both rows are taken to be listed
        // once it shows.
        Waits.until(() -> MineRows.withText(rows, "满400减40") != null);

        ShadowLooper.idleMainLooper();
        // The rows are removed in order, row 0 then row 1, each by scrolling its swipe menu open
        // and clicking its delete item.
        for (int row = 0; row < 2; row++) {
            rows.getChildAt(row).scrollTo(10000, 0);
            ((View) MineRows.withText(rows.getChildAt(row), list.getString(R.string.delete)).getParent()).performClick();
            // The count expected to remain after each removal: row 0 leaves 1 - 0 = 1 promotion,
            // and row 1 leaves 1 - 1 = 0.
            int left = 1 - row;
            CouponTest.answered(() -> Backend.store().where("user_promotions", p -> String.valueOf(user).equals(p.getString("user_id"))).size() == left);
        }
        // Both contents must be gone from the list together, not just the last one removed.
        Waits.until(() -> MineRows.withText(rows, "满300减30") == null && MineRows.withText(rows, "满400减40") == null);
        assertEquals(0, Backend.store().where("user_promotions", p -> String.valueOf(user).equals(p.getString("user_id"))).size());
    }
}
