/*
 * Exercises the order list, order details and logistics screens for one seeded user. Setup
 * replaces that user's orders with a shipped order 8801 and an unpaid order 8802, and makes sure
 * 8801 has a logistics record with two entries. The list test cancels the unpaid row and receives
 * the shipped one, checking toasts and stored statuses. The details tests wait for two independent
 * requests to fill the screen before asserting, then follow into logistics. The last test opens an
 * order that was never seeded.
 */
package com.teltefen.mama.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.order.logistics.LogisticsActivity;
import com.teltefen.mama.order.real.OrderDetailsActivity;
import com.teltefen.mama.order.real.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private static final int USER = 802;

    @After
    public void signOut() {
        OrderScreens.signOut();
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn(USER);
        Store store = Backend.store();
        store.list("orders").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == USER);
        store.insert("orders", order("8801", 30));
        store.insert("orders", order("8802", 10));
        // Orders are removed and reinserted on every setup, but logistics records are not, so the
        // insert is guarded to keep one record per id across tests.
        if (store.find("logistics", "8801") == null) {
            store.insert("logistics", JSONObject.parseObject("{id:'8801',order_id:'8801',status:0,company:'顺丰速运',no:'SF8801',"
                    + "list:[{remark:'已揽收',datetime:'2023-11-16 08:00:00'},{remark:'已到达杭州',datetime:'2023-11-16 20:00:00'}]}"));
        }
    }

    private static JSONObject order(String id, int status) {
        // Builds an order with two of one item at 5000 each, so total_fee is 10000; the line's id
        // is the order id with 1 appended, e.g. 8801 gives 88011.
        return JSONObject.parseObject("{id:'" + id + "',user_id:" + USER + ",shop_id:'801',shop_name:'测试母婴店',status:" + status
                + ",total_fee:10000,shipping_type:1,created_at:1700000000,items:[{id:'" + id + "1',item_id:'801',"
                + "item_name:'婴儿推车',pic_url:'',price:5000,quantity:2}],address:{receiver_name:'Mia',receiver_mobile:'13800000802',"
                + "receiver_area_name:'杭州市',receiver_address:'武林广场1号'}}");
    }

    private static View row(RecyclerView list, int position) {
        // Throws a NullPointerException if the position is not bound yet, so callers wait for the
        // row first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list shows the user's orders newest first; the unpaid one is cancelled, the shipped one received. */
    @Test
    public void ordersAreCancelledAndReceivedFromTheList() {
        ARouter.getInstance().build("/app/order/list").navigation();
        OrderListActivity screen = OrderScreens.started(OrderListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waiting for position 1 ensures both seeded orders are bound, not only the first.
        Waits.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_primary) != null);
        // Row 0 is expected to be 8802, the unpaid order, which was inserted after 8801.
        assertEquals(screen.getString(R.string.app_order_status_pay_wait),
                ((TextView) row(list, 0).findViewById(R.id.tv_order_status)).getText().toString());

        // The secondary button of the unpaid row asks for confirmation in a dialog before
        // cancelling.
        row(list, 0).findViewById(R.id.btn_secondary).performClick();
        OrderScreens.clickDialogButton(screen.getString(R.string.confirm));
        // The list's answer, not only the stand-in's row: a later answer's toast would come after it.
        Waits.until(() -> screen.getString(R.string.app_order_cancel_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling moves 8802 from status 10 to 50 in the store.
        assertEquals(50, Backend.store().find("orders", "8802").getIntValue("status"));

        // Row 1 is the shipped order 8801; its primary button confirms receipt, which moves it
        // from 30 to 40.
        row(list, 1).findViewById(R.id.btn_primary).performClick();
        OrderScreens.clickDialogButton(screen.getString(R.string.confirm));
        Waits.until(() -> screen.getString(R.string.app_order_confirm_receipt_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, Backend.store().find("orders", "8801").getIntValue("status"));
    }

    /** A shipped order's details show the time left to receive it, its latest logistics entry, and the logistics screen its carrier. */
    @Test
    public void detailsLeadToLogistics() {
        ARouter.getInstance().build("/app/order/details/real").withString("KEY_ORDER_ID", "8801").navigation();
        OrderDetailsActivity details = OrderScreens.started(OrderDetailsActivity.class);
        // The order and its logistics come by two requests, answered in either order.
        String code = details.getString(R.string.app_order_details_code, "8801");
        Waits.until(() -> "已到达杭州".contentEquals(((TextView) details.findViewById(R.id.tv_logistics_status)).getText())
                && code.contentEquals(((TextView) details.findViewById(R.id.tv_info_code)).getText()));
        // The seeded order carries no timeout_handle_time, and the expected text shows zero days
        // and zero hours left.
        assertEquals("剩余0天0小时，超时将自动确认收货", ((TextView) details.findViewById(R.id.tv_status_des)).getText().toString());

        details.findViewById(R.id.layout_logistics_root).performClick();
        LogisticsActivity logistics = OrderScreens.started(LogisticsActivity.class);
        Waits.until(() -> OrderScreens.find(logistics.getWindow().getDecorView(),
                logistics.getString(R.string.app_logistics_company_name, "顺丰速运")) != null);
    }

    /** A shipped order whose carrier has no entry yet: the logistics screen says there is none. */
    @Test
    public void logisticsWithoutEntriesAreTold() {
        Backend.store().insert("orders", order("8803", 30));
        // Unlike 8801's record, this logistics record has no list of entries, which is the case
        // the screen reports as empty.
        if (Backend.store().find("logistics", "8803") == null) {
            Backend.store().insert("logistics", JSONObject.parseObject("{id:'8803',order_id:'8803',status:0,company:'顺丰速运',no:'SF8803'}"));
        }
        // The logistics screen is opened directly by route with an empty input string, not from
        // the details screen.
        ARouter.getInstance().build("/app/order/logistics").withString("KEY_ORDER_ID", "8803").withString("KEY_INPUT_STRING", "").navigation();
        LogisticsActivity logistics = OrderScreens.started(LogisticsActivity.class);
        Waits.until(() -> OrderScreens.find(logistics.getWindow().getDecorView(), logistics.getString(R.string.app_logistics_list_null)) != null);
    }

    /** An order that is not the user's is not shown: the failed request is told. */
    @Test
    public void unknownOrderIsTold() {
        // This class seeds no order 9001, so the details request fails.
        ARouter.getInstance().build("/app/order/details/real").withString("KEY_ORDER_ID", "9001").navigation();
        OrderDetailsActivity details = OrderScreens.started(OrderDetailsActivity.class);
        Waits.until(() -> OrderScreens.find(details.getWindow().getDecorView(),
                details.getString(R.string.error_http_data_not_found)) != null);
        // The code line stays empty because no order was ever bound to the screen.
        assertEquals("", ((TextView) details.findViewById(R.id.tv_info_code)).getText().toString());
    }
}
