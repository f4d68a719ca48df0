/*
 * Tests the order confirmation screen for user 1, opened by route with one goods entry, as goods
 * details or the cart would pass it. Setup clears the user's taken coupons and cart rows, so
 * coupon counts and cart checks start empty. The tests follow a coupon from being taken on goods
 * details to lowering the total and being marked used. They also check that pickup survives a
 * coupon choice, that a cart order deletes only its own cart rows, and that a missing address
 * blocks submission. Screens are started through OrderScreens.started, so the coupon picker's
 * result is handed back by hand.
 */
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
import com.teltefen.mama.goods.details.GoodsActivity;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.real.OrderSureActivity;
import com.teltefen.mama.pay.PayWayActivity;
import com.teltefen.mama.pay.entity.PayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
        Backend.store().list("store_received_coupons").removeIf(r -> "1".equals(((JSONObject) r).getString("user_id")));
        Backend.store().list("store_cart").removeIf(r -> "1".equals(((JSONObject) r).getString("user_id")));
    }

    /** "Buy now" with two of a shop's goods: the confirmation as the store part opens it. */
    private OrderSureActivity confirm() {
        // Uses the shop, goods and sku 8011 that OrderScreens seeds, with a count of 2 and no cart
        // ids.
        return confirm(OrderScreens.SHOP, "801", "8011", 2, null);
    }

    /** The confirmation of a shop's goods as goods details ("buy now") or the cart (with its rows' ids) open it. */
    private OrderSureActivity confirm(String shopId, String goodsId, String skuId, int count, String cartIds) {
        CommitOrderGoods goods = new CommitOrderGoods();
        goods.setStoreId(shopId);
        goods.setGoodsId(goodsId);
        goods.setSkuId(skuId);
        goods.setCount(count);
        ArrayList<CommitOrderGoods> list = new ArrayList<>();
        list.add(goods);
        // A null cart id string means buy-now; passing a cart row id ties the order to that row.
        ARouter.getInstance().build("/app/order/sure/real").withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", list)
                .withString("KEY_INPUT_STRING", cartIds).navigation();
        OrderSureActivity screen = OrderScreens.started(OrderSureActivity.class);
        // The total price text is empty until the confirmation data arrives, so a non-empty total
        // marks the screen as loaded.
        Waits.until(() -> text(screen, R.id.tv_all_price).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user's coupons taken from the store, not used. */
    private static List<JSONObject> taken() {
        // A taken coupon row with status 30 counts as used and is left out; a row with no status
        // reads as 0 through getIntValue and counts as unused.
        return Backend.store().where("store_received_coupons", r -> "1".equals(r.getString("user_id")) && r.getIntValue("status") != 30);
    }

    /**
     * A coupon taken on goods details is offered at the confirmation and, picked, lowers the total; the order submitted
     * with a message lands in the backend, the coupon is used and pay opens.
     */
    @Test
    public void couponTakenOnGoodsIsAppliedAndUsed() {
        ARouter.getInstance().build("/app/goods/details").withString("KEY_INPUT_GOODS_ID", "1").navigation();
        GoodsActivity goods = OrderScreens.started(GoodsActivity.class);
        android.support.v7.widget.RecyclerView offered = goods.findViewById(R.id.rv_coupon_list);
        Waits.until(() -> offered.findViewHolderForAdapterPosition(0) != null);
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.until(() -> taken().size() == 1);
        goods.finish();

        OrderSureActivity screen = confirm("1", "1", "101", 1, null);
        // Before a coupon is chosen, the total is 268.0 for one unit of sku 101.
        assertEquals(screen.getString(R.string.app_order_price_all, FormatUtil.formatCurrency(268.0)), text(screen, R.id.tv_all_price));
        assertEquals(screen.getString(R.string.app_order_receiver_person, "Lily"), text(screen, R.id.tv_user_name));
        assertEquals("1张可用", text(screen, R.id.tv_coupon));

        screen.findViewById(R.id.layout_coupon_root).performClick();
        SelectCouponActivity coupons = OrderScreens.started(SelectCouponActivity.class);
        android.support.v7.widget.RecyclerView list = coupons.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker runs as a separate controller, so its result code and intent are passed to
        // the confirmation screen by hand, as onActivityResult would receive them.
        shadowOf(screen).receiveResult(new Intent(screen, SelectCouponActivity.class), shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        // The chosen coupon takes 20.0 off, so 268.0 becomes 248.0.
        assertEquals(screen.getString(R.string.app_order_price_all, FormatUtil.formatCurrency(248.0)), text(screen, R.id.tv_all_price));

        ((EditText) screen.findViewById(R.id.edit_message)).setText("请尽快发货");
        screen.findViewById(R.id.btn_commit_order).performClick();
        PayWayActivity pay = OrderScreens.started(PayWayActivity.class);
        PayInfo info = pay.getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
        // Prices travel in hundredths: the 248.0 shown becomes 24800 in the pay info and in the
        // stored total_fee.
        assertEquals(24800, info.getPayPrice());
        String id = com.alibaba.fastjson.JSON.parseArray(info.getOrderIdArray()).getString(0);
        JSONObject order = Backend.store().find("orders", id);
        assertEquals(10, order.getIntValue("status"));
        assertEquals(24800, order.getIntValue("total_fee"));
        assertEquals("请尽快发货", order.getString("buyer_message"));
        // The only taken coupon is now used, so taken(), which skips status 30, is empty.
        assertTrue(taken().isEmpty());
    }

    /** Pickup chosen, then a coupon picked: the order is still to be picked up. */
    @Test
    public void pickupStaysWhenACouponIsPicked() {
        // The coupon is inserted straight into the store with no status, which taken() treats as
        // unused.
        Backend.store().insert("store_received_coupons", JSONObject.parseObject("{coupon_id:'1',user_id:'1'}"));
        OrderSureActivity screen = confirm("1", "1", "101", 1, null);
        // Pickup is chosen first so the test can check that applying a coupon afterwards does not
        // reset the delivery choice.
        screen.findViewById(R.id.rb_get).performClick();
        screen.findViewById(R.id.layout_coupon_root).performClick();
        SelectCouponActivity coupons = OrderScreens.started(SelectCouponActivity.class);
        ((android.support.v7.widget.RecyclerView) coupons.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(screen).receiveResult(new Intent(screen, SelectCouponActivity.class), shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        // Runs the main-thread work left pending by the coupon result before submitting.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_commit_order).performClick();
        PayInfo info = OrderScreens.started(PayWayActivity.class).getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
        String id = com.alibaba.fastjson.JSON.parseArray(info.getOrderIdArray()).getString(0);
        // Shipping type 2 is what pickup is expected to store.
        assertEquals(2, Backend.store().find("orders", id).getIntValue("shipping_type"));
    }

    /** An order confirmed from the cart takes the ordered rows out of the cart; the others stay. */
    @Test
    public void cartOrderEmptiesItsRows() {
        for (String sku : new String[]{"101", "102"}) {
            Backend.store().insert("store_cart", JSONObject.parseObject("{id:'c" + sku + "',user_id:'1',item_id:'1',sku_id:'" + sku + "',num:1}"));
        }
        // Only c101 is named as this order's cart row; c102 is the control row that must survive.
        OrderSureActivity screen = confirm("1", "1", "101", 1, "c101");
        screen.findViewById(R.id.btn_commit_order).performClick();
        OrderScreens.started(PayWayActivity.class);
        assertNull(Backend.store().find("store_cart", "c101"));
        assertNotNull(Backend.store().find("store_cart", "c102"));
    }

    /** Without an address the order is not submitted. */
    @Test
    public void noAddressIsRefused() {
        // Copies the addresses before clearing them, so the finally block can restore the store
        // for later tests.
        List<Object> addresses = new ArrayList<>(Backend.store().list("addresses"));
        Backend.store().list("addresses").clear();
        try {
            OrderSureActivity screen = confirm();
            int orders = Backend.store().list("orders").size();
            screen.findViewById(R.id.btn_commit_order).performClick();
            // Waits for any toast first and then compares it, so a slow toast fails on its text
            // rather than on a null.
            Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(screen.getString(R.string.app_order_sure_address_not), ShadowToast.getTextOfLatestToast());
            assertEquals(orders, Backend.store().list("orders").size());
        } finally {
            Backend.store().list("addresses").addAll(addresses);
        }
    }
}
