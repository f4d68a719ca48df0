package com.teltefen.mama.order;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.virtual.VirtualDetailsActivity;
import com.teltefen.mama.order.virtual.VirtualListActivity;
import com.teltefen.mama.order.virtual.VirtualSureActivity;
import com.teltefen.mama.pay.PayWayActivity;
import com.teltefen.mama.pay.entity.PayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VirtualOrderTest {

    private static final int USER = 805;

    @After
    public void signOut() {
        OrderScreens.signOut();
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn(USER);
        Store store = Backend.store();
        store.list("orders").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == USER);
        if (store.find("items", "802") == null) {
            store.insert("items", JSONObject.parseObject("{id:'802',shop_id:'801',name:'亲子游泳体验券',pic_url:'',price:9900,"
                    + "market_price:12800,is_virtual:1,use_start_time:1700000000,use_end_time:1900000000}"));
        }
    }

    /** The voucher confirmation as goods details open it for "buy now". */
    private VirtualSureActivity confirm() {
        CommitOrderGoods goods = new CommitOrderGoods();
        goods.setStoreId(OrderScreens.SHOP);
        goods.setGoodsId("802");
        goods.setCount(1);
        goods.setIsVirtual(1);
        ArrayList<CommitOrderGoods> list = new ArrayList<>();
        list.add(goods);
        ARouter.getInstance().build("/app/order/sure/virtual").withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", list).navigation();
        VirtualSureActivity screen = OrderScreens.started(VirtualSureActivity.class);
        Waits.until(() -> ((TextView) screen.findViewById(R.id.tv_all_price)).length() > 0);
        return screen;
    }

    /** A voucher ordered with the user's phone gets its code; once paid it is listed and refunded from its details. */
    @Test
    public void voucherOrderedListedAndRefunded() {
        confirm().findViewById(R.id.btn_commit_order).performClick();
        PayWayActivity pay = OrderScreens.started(PayWayActivity.class);
        PayInfo info = pay.getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
        String id = com.alibaba.fastjson.JSON.parseArray(info.getOrderIdArray()).getString(0);
        JSONObject order = Backend.store().find("orders", id);
        assertEquals("1380000" + USER, order.getJSONObject("virtual_coupon").getString("contact"));
        order.put("status", 80);
        String code = order.getJSONObject("virtual_coupon").getString("coupon_code");

        ARouter.getInstance().build("/app/virtual/list/").navigation();
        VirtualListActivity list = OrderScreens.started(VirtualListActivity.class);
        Waits.until(() -> OrderScreens.find(list.getWindow().getDecorView(), code) != null);

        ARouter.getInstance().build("/app/order/details/virtual").withString("KEY_ORDER_ID", id).navigation();
        VirtualDetailsActivity details = OrderScreens.started(VirtualDetailsActivity.class);
        Waits.until(() -> details.getString(R.string.app_virtual_details_button_refund)
                .contentEquals(((TextView) details.findViewById(R.id.btn_primary)).getText()));
        details.findViewById(R.id.btn_primary).performClick();
        OrderScreens.clickDialogButton(details.getString(R.string.confirm));
        Waits.until(() -> Backend.store().find("orders", id).getIntValue("status") == 70);
    }

    /** An empty phone is not taken as the voucher's contact. */
    @Test
    public void emptyPhoneIsRefused() {
        VirtualSureActivity screen = confirm();
        screen.findViewById(R.id.iv_phone_edit).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.iv_phone_down).performClick();
        Waits.until(() -> OrderScreens.find(screen.getWindow().getDecorView(),
                screen.getString(R.string.app_error_mobile_phone_null)) != null);
        assertEquals("1380000" + USER, ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
    }
}
