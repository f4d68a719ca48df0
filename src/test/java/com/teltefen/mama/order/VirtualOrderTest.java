/*
 * Robolectric tests of the voucher order flow against the in-process test backend. User 805
 * confirms one unit of goods 807 from store 2 and commits it, and the test then checks the order
 * that the backend stored and the pay screen's data. Another test opens the seeded paid order 9002
 * through an external link and the launcher and refunds it, and a third checks that an empty phone
 * is refused. The backend store is shared across tests, so before each test this user's orders are
 * removed, and after each test order 9002 is put back to its seeded values.
 */
package com.teltefen.mama.order;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.order.virtual.VirtualDetailsActivity;
import com.teltefen.mama.order.virtual.VirtualListActivity;
import com.teltefen.mama.order.virtual.VirtualSureActivity;
import com.teltefen.mama.pay.PayWayActivity;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.splash.ExternalWakeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VirtualOrderTest {

    /**
     * The tests expect the backend's default contact for this user to be "1380000" followed by
     * this id, e.g. 13800000805.
     */
    private static final int USER = 805;

    @After
    public void signOut() {
        OrderScreens.signOut();
        // The seed user's paid voucher is paid and unrefunded again for the next test.
        JSONObject seeded = Backend.store().find("orders", "9002");
        // Both the order and its first item go back to status 80 and refund_status is removed,
        // undoing what the refund test changes so its next run finds the same data.
        seeded.put("status", 80);
        seeded.getJSONArray("items").getJSONObject(0).put("status", 80);
        seeded.getJSONArray("items").getJSONObject(0).remove("refund_status");
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn(USER);
        // Only orders whose user_id is 805 are dropped, so other users' orders, such as 9002, stay
        // in the store.
        Backend.store().list("orders").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == USER);
    }

    /** The confirmation of the swimming pool's voucher as goods details open it for "buy now". */
    private VirtualSureActivity confirm() {
        CommitOrderGoods goods = new CommitOrderGoods();
        goods.setStoreId("2");
        goods.setGoodsId("807");
        goods.setCount(1);
        goods.setIsVirtual(1);
        ArrayList<CommitOrderGoods> list = new ArrayList<>();
        list.add(goods);
        // The one-item list travels as a parcelable extra under the key the voucher confirmation
        // screen reads.
        ARouter.getInstance().build("/app/order/sure/virtual").withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", list).navigation();
        VirtualSureActivity screen = OrderScreens.started(VirtualSureActivity.class);
        // The total price is filled in only after the screen has loaded its data, so callers get a
        // screen that is ready to be clicked.
        Waits.until(() -> ((TextView) screen.findViewById(R.id.tv_all_price)).length() > 0);
        return screen;
    }

    /** The store's voucher ordered with the user's phone is a voucher order with its code, waiting for pay in the vouchers list. */
    @Test
    public void voucherOrderedWithThePhone() {
        confirm().findViewById(R.id.btn_commit_order).performClick();
        PayWayActivity pay = OrderScreens.started(PayWayActivity.class);
        PayInfo info = pay.getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
        // 9900 is the pay price that the backend gives for one unit of goods 807.
        assertEquals(9900, info.getPayPrice());
        // getOrderIdArray is a JSON array string, and this single-goods order holds one id, at
        // index 0.
        String id = com.alibaba.fastjson.JSON.parseArray(info.getOrderIdArray()).getString(0);
        JSONObject order = Backend.store().find("orders", id);
        // 40 and 10 are the type and status the backend stores for this new unpaid voucher order;
        // the contact defaults to the signed-in user's phone, and the coupon code has 12
        // characters.
        assertEquals(40, order.getIntValue("type"));
        assertEquals(10, order.getIntValue("status"));
        assertEquals("1380000" + USER, order.getJSONObject("virtual_coupon").getString("contact"));
        assertEquals(12, order.getJSONObject("virtual_coupon").getString("coupon_code").length());

        // Left unpaid, it waits in the vouchers list, whose row pays it.
        pay.finish();
        ARouter.getInstance().build("/app/virtual/list/").navigation();
        VirtualListActivity list = OrderScreens.started(VirtualListActivity.class);
        // The row's pay button is found by its visible text, which is this string resource.
        String payWord = list.getString(R.string.app_virtual_details_button_apy);
        Waits.until(() -> OrderScreens.find(list.getWindow().getDecorView(), payWord) != null);
        OrderScreens.find(list.getWindow().getDecorView(), payWord).performClick();
        PayInfo again = OrderScreens.started(PayWayActivity.class).getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
        // Paying from the list must reuse the same order ids and not create a new order.
        assertEquals(info.getOrderIdArray(), again.getOrderIdArray());
    }

    /** The seed user's paid voucher, listed by the link to the vouchers through the launcher, opens its details and is refunded. */
    @Test
    public void paidVoucherFromTheLinkIsRefunded() throws Exception {
        // Signs in again as user 1, replacing the sign-in as USER from setup, so that the list
        // shows the seed user's vouchers.
        OrderScreens.signIn(1);
        Robolectric.buildActivity(ExternalWakeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mama://open?actionType=voucher"))).setup();
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        // Advancing the main looper by one second lets the launcher act on actionType=voucher and
        // start the voucher list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VirtualListActivity list = OrderScreens.started(VirtualListActivity.class);
        Waits.until(() -> OrderScreens.find(list.getWindow().getDecorView(), "800100020003") != null);
        View row = OrderScreens.find(list.getWindow().getDecorView(), "800100020003");
        while (row.getId() != R.id.layout_virtual_root) row = (View) row.getParent();
        row.performClick();

        VirtualDetailsActivity details = OrderScreens.started(VirtualDetailsActivity.class);
        // The primary button reads "refund" only once the details have loaded.
        Waits.until(() -> details.getString(R.string.app_virtual_details_button_refund)
                .contentEquals(((TextView) details.findViewById(R.id.btn_primary)).getText()));
        assertEquals(details.getString(R.string.app_virtual_details_virtual_code, "800100020003"),
                ((TextView) details.findViewById(R.id.tv_virtual_code)).getText().toString());
        details.findViewById(R.id.btn_primary).performClick();
        // The refund is confirmed in a dialog, and only its confirm button sends the request.
        OrderScreens.clickDialogButton(details.getString(R.string.confirm));
        // The refund counts as done once the backend's order 9002 reaches status 70.
        Waits.until(() -> Backend.store().find("orders", "9002").getIntValue("status") == 70);
        details.finish();
        list.finish();
        // The launcher was built through a controller, so it is torn down here by hand.
        launcher.pause().stop().destroy();
    }

    /** An empty phone is not taken as the voucher's contact. */
    @Test
    public void emptyPhoneIsRefused() {
        VirtualSureActivity screen = confirm();
        screen.findViewById(R.id.iv_phone_edit).performClick();
        // Runs pending main-thread work so the edit state is in place before the confirm click.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.iv_phone_down).performClick();
        Waits.until(() -> OrderScreens.find(screen.getWindow().getDecorView(),
                screen.getString(R.string.app_error_mobile_phone_null)) != null);
        // The phone still shows the default, so the empty entry was not taken.
        assertEquals("1380000" + USER, ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
    }
}
