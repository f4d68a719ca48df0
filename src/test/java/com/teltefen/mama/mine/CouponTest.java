package com.teltefen.mama.mine;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.mine.coupon.CouponActivity;
import com.teltefen.mama.splash.ExternalWakeActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The user's coupons, unused and expired on the first tab, used on the second. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @After
    public void signOut() {
        MineScreens.signOut();
    }

    /**
     * A user of the test's own, signed in, with a taken coupon of store 1 for each row of extra
     * fields (an end time, a status): seeded ones would be gone after CartTest, which clears the
     * coupons that all users took.
     */
    private static long userWithCoupons(String mobile, String... rows) throws Exception {
        long user = MineScreens.newUser(mobile, "mama1234");
        for (String fields : rows) {
            Backend.store().insert("store_received_coupons",
                    JSONObject.parseObject("{coupon_id:'1',user_id:'" + user + "'" + fields + "}"));
        }
        MineScreens.signIn(user);
        return user;
    }

    /** Waits for the server to have done a change, the screen kept still, so answers reach it in the order of the taps. */
    static void answered(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
    }

    private static String tab(CouponActivity screen, int index) {
        return String.valueOf(((TabLayout) screen.findViewById(R.id.layout_tab)).getTabAt(index).getText());
    }

    /** A link to the coupons opens them through the launcher; each tab counts the coupons of its statuses. */
    @Test
    public void linkOpensCouponsByStatus() throws Exception {
        userWithCoupons("13700003701", "", ",end_time:1600000000", ",status:30");
        Robolectric.buildActivity(ExternalWakeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mama://open?actionType=coupon"))).setup();
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CouponActivity coupons = MineScreens.started(CouponActivity.class);
        Waits.until(() -> "未使用(2)".equals(tab(coupons, 0)) && "已使用(1)".equals(tab(coupons, 1)));
        Waits.until(() -> CollectTest.find(coupons.getWindow().getDecorView(), "贝贝母婴店") != null);
        coupons.finish();
        launcher.pause().stop().destroy();
    }

    /** A coupon deleted from its row's swipe menu leaves the list and the server. */
    @Test
    public void deletedCouponLeavesTheList() throws Exception {
        long user = userWithCoupons("13700003702", "");
        JSONObject taken = Backend.store().first("store_received_coupons", r -> String.valueOf(user).equals(r.getString("user_id")));
        CouponActivity coupons = MineScreens.open("/app/mine/coupon/list", CouponActivity.class);
        Waits.until(() -> "未使用(1)".equals(tab(coupons, 0)));
        View delete = CollectTest.find(coupons.getWindow().getDecorView(), coupons.getString(R.string.delete));
        View row = delete;
        while (!(row instanceof SwipeMenuLayout)) row = (View) row.getParent();
        ((SwipeMenuLayout) row).smoothOpenRightMenu(0);
        row.computeScroll();
        ((View) delete.getParent()).performClick();
        Waits.until(() -> CollectTest.find(coupons.getWindow().getDecorView(), "贝贝母婴店") == null);
        assertNull(Backend.store().find("store_received_coupons", taken.get("id")));
        coupons.finish();
    }

    /** Two coupons deleted one after the other, before the first answer has come, both leave the list. */
    @Test
    public void twoCouponsDeletedInARowBothLeave() throws Exception {
        long user = userWithCoupons("13700003703", "", "");
        CouponActivity coupons = MineScreens.open("/app/mine/coupon/list", CouponActivity.class);
        Waits.until(() -> "未使用(2)".equals(tab(coupons, 0)));
        ArrayList<View> deletes = new ArrayList<>();
        coupons.getWindow().getDecorView().findViewsWithText(deletes, coupons.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        for (int i = 0; i < deletes.size(); i++) {
            View row = deletes.get(i);
            while (!(row instanceof SwipeMenuLayout)) row = (View) row.getParent();
            ((SwipeMenuLayout) row).smoothOpenRightMenu(0);
            row.computeScroll();
            ((View) deletes.get(i).getParent()).performClick();
            int left = deletes.size() - 1 - i;
            answered(() -> Backend.store().where("store_received_coupons", r -> String.valueOf(user).equals(r.getString("user_id"))).size() == left);
        }
        Waits.until(() -> CollectTest.find(coupons.getWindow().getDecorView(), "贝贝母婴店") == null);
        assertNull(Backend.store().first("store_received_coupons", r -> String.valueOf(user).equals(r.getString("user_id"))));
        coupons.finish();
    }

    /** A coupon's description of two lines shows one with the arrow, and tapping the arrow shows both. */
    @Test
    public void longDescriptionExpandsByItsArrow() throws Exception {
        String name = "满200减20\n限本店母婴用品、童装、玩具和辅食，特价商品除外";
        Backend.start(0);
        JSONObject coupon = Backend.store().insert("store_coupons", JSONObject.parseObject(
                "{shop_id:'1',amount:2000,limit_amount:20000,start_time:1500000000,end_time:1900000000,total:10,is_part:1}").fluentPut("name", name));
        try {
            userWithCoupons("13700003704", ",coupon_id:'" + coupon.get("id") + "'");
            CouponActivity coupons = MineScreens.open("/app/mine/coupon/list", CouponActivity.class);
            Waits.until(() -> CollectTest.find(coupons.getWindow().getDecorView(), name) != null);
            TextView text = (TextView) CollectTest.find(coupons.getWindow().getDecorView(), name);
            View arrow = ((View) text.getParent()).findViewById(R.id.iv_point);
            Waits.until(arrow::isShown);
            int collapsed = text.getHeight();
            arrow.performClick();
            Waits.until(() -> text.getHeight() > collapsed);
            coupons.finish();
        } finally {
            Backend.store().remove("store_coupons", coupon.get("id"));
        }
    }
}
