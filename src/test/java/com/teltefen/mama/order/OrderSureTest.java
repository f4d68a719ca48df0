package com.teltefen.mama.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.real.OrderSureActivity;
import com.teltefen.mama.pay.PayWayActivity;
import com.teltefen.mama.pay.entity.PayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderSureTest {

    @After
    public void signOut() {
        OrderScreens.signOut();
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn();
    }

    /** "Buy now" with two of a shop's goods: the confirmation as the store part opens it. */
    private OrderSureActivity confirm() {
        CommitOrderGoods goods = new CommitOrderGoods();
        goods.setStoreId(OrderScreens.SHOP);
        goods.setGoodsId("801");
        goods.setSkuId("8011");
        goods.setCount(2);
        ArrayList<CommitOrderGoods> list = new ArrayList<>();
        list.add(goods);
        ARouter.getInstance().build("/app/order/sure/real").withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", list).navigation();
        OrderSureActivity screen = OrderScreens.started(OrderSureActivity.class);
        Waits.until(() -> text(screen, R.id.tv_all_price).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A coupon picked lowers the total; the order submitted with a message lands in the backend and pay opens. */
    @Test
    public void orderWithCouponIsSubmittedAndPayOpens() {
        OrderSureActivity screen = confirm();
        assertEquals(screen.getString(R.string.app_order_price_all, FormatUtil.formatCurrency(100.0)), text(screen, R.id.tv_all_price));
        assertEquals(screen.getString(R.string.app_order_receiver_person, "Lily"), text(screen, R.id.tv_user_name));

        screen.findViewById(R.id.layout_coupon_root).performClick();
        SelectCouponActivity coupons = OrderScreens.started(SelectCouponActivity.class);
        android.support.v7.widget.RecyclerView list = coupons.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(screen).receiveResult(new Intent(screen, SelectCouponActivity.class), shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        assertEquals(screen.getString(R.string.app_order_price_all, FormatUtil.formatCurrency(90.0)), text(screen, R.id.tv_all_price));

        ((EditText) screen.findViewById(R.id.edit_message)).setText("请尽快发货");
        screen.findViewById(R.id.btn_commit_order).performClick();
        PayWayActivity pay = OrderScreens.started(PayWayActivity.class);
        PayInfo info = pay.getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
        assertEquals(9000, info.getPayPrice());
        String id = com.alibaba.fastjson.JSON.parseArray(info.getOrderIdArray()).getString(0);
        JSONObject order = Backend.store().find("orders", id);
        assertEquals(10, order.getIntValue("status"));
        assertEquals(9000, order.getIntValue("total_fee"));
        assertEquals("请尽快发货", order.getString("buyer_message"));
    }

    /** Without an address the order is not submitted. */
    @Test
    public void noAddressIsRefused() {
        List<Object> addresses = new ArrayList<>(Backend.store().list("addresses"));
        Backend.store().list("addresses").clear();
        try {
            OrderSureActivity screen = confirm();
            int orders = Backend.store().list("orders").size();
            screen.findViewById(R.id.btn_commit_order).performClick();
            Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(screen.getString(R.string.app_order_sure_address_not), ShadowToast.getTextOfLatestToast());
            assertEquals(orders, Backend.store().list("orders").size());
        } finally {
            Backend.store().list("addresses").addAll(addresses);
        }
    }
}
