/*
 * Walks a refund for a paid order's goods line through order details, the refund form, the refund
 * messages and the platform complaint form, checking the stored goods line after each request.
 * Setup replaces this user's orders with order 8701 at status 20, whose single line has
 * divide_order_fee 5000. The helpers wait on the details screen until the line's button shows the
 * expected label, because the label is only set once the order loads.
 */
package com.teltefen.mama.order;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.order.real.OrderDetailsActivity;
import com.teltefen.mama.order.refund.ApplyPlatformActivity;
import com.teltefen.mama.order.refund.MessageActivity;
import com.teltefen.mama.order.refund.RefundActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    private static final int USER = 804;

    @After
    public void signOut() {
        OrderScreens.signOut();
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn(USER);
        Store store = Backend.store();
        store.list("orders").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == USER);
        store.insert("orders", JSONObject.parseObject("{id:'8701',user_id:" + USER + ",shop_id:'801',shop_name:'测试母婴店',"
                + "status:20,total_fee:5000,pay_time:1700000000,items:[{id:'87011',item_id:'801',item_name:'婴儿推车',"
                + "pic_url:'',price:5000,quantity:1,divide_order_fee:5000,status:20}]}"));
    }

    /**
     * Reads the line from the store on every call, so waits on it see updates made by the screens'
     * requests.
     */
    private static JSONObject line() {
        return Backend.store().find("orders", "8701").getJSONArray("items").getJSONObject(0);
    }

    /** The order's details once its goods line's refund button reads the given words. */
    private static OrderDetailsActivity details(String button) {
        ARouter.getInstance().build("/app/order/details/real").withString("KEY_ORDER_ID", "8701").navigation();
        OrderDetailsActivity details = OrderScreens.started(OrderDetailsActivity.class);
        Waits.until(() -> details.findViewById(R.id.btn_goods_status) != null
                && button.contentEquals(((TextView) details.findViewById(R.id.btn_goods_status)).getText()));
        return details;
    }

    /** The refund form as the order's details open it for the goods line, which offers a refund. */
    private RefundActivity openRefund() {
        // The label asked for here is the one the line shows before any refund; clicking it opens
        // the refund form.
        details("申请退款").findViewById(R.id.btn_goods_status).performClick();
        return OrderScreens.started(RefundActivity.class);
    }

    /** A refund applied with a reason shows in its messages and on the goods line, and the buyer then asks the platform. */
    @Test
    public void refundAppliedAndTakenToThePlatform() {
        RefundActivity refund = openRefund();
        refund.findViewById(R.id.iv_reason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView items = ((android.app.AlertDialog) reasons).getListView();
        // Picks the first reason in the dialog's list; idling the main looper then lets the choice
        // reach the form before the commit.
        items.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        refund.findViewById(R.id.btn_commit).performClick();
        // Applying sets refund_status to 10, and the refund fee equals the line's divide_order_fee
        // of 5000.
        Waits.until(() -> line().getIntValue("refund_status") == 10);
        assertEquals(5000, line().getIntValue("refund_fee"));
        // Reopening details now waits for the label expected after applying, which shows the line
        // reflects the refund; the screen is then closed at once.
        details("退款中").finish();

        // The messages screen takes the line as a parcelable entity, so the stored JSON line is
        // converted to that type.
        com.teltefen.mama.order.entity.OrderDetailsGoods goods = JSONObject.toJavaObject(line(),
                com.teltefen.mama.order.entity.OrderDetailsGoods.class);
        ARouter.getInstance().build("/app/order/refund/message").withParcelable("KEY_ORDER_GOODS", goods).navigation();
        MessageActivity messages = OrderScreens.started(MessageActivity.class);
        Waits.until(() -> OrderScreens.find(messages.getWindow().getDecorView(), "买家申请退款") != null);

        messages.findViewById(R.id.layout_platform).performClick();
        ApplyPlatformActivity platform = OrderScreens.started(ApplyPlatformActivity.class);
        ((EditText) platform.findViewById(R.id.edit_phone)).setText("13800000804");
        ((EditText) platform.findViewById(R.id.edt_comment)).setText("商家一直不处理");
        platform.findViewById(R.id.btn_commit).performClick();
        // Asking the platform moves refund_status from 10 to 30.
        Waits.until(() -> line().getIntValue("refund_status") == 30);
    }

    /** Without a reason nothing is sent; the form says why. */
    @Test
    public void refundWithoutReasonIsRefused() {
        RefundActivity refund = openRefund();
        // No reason was picked, so the form should show its missing-reason message instead of
        // sending.
        refund.findViewById(R.id.btn_commit).performClick();
        Waits.until(() -> OrderScreens.find(refund.getWindow().getDecorView(),
                refund.getString(R.string.app_order_refund_reason_null)) != null);
        // No refund_id on the line shows that no refund was created.
        assertNull(line().getString("refund_id"));
    }
}
