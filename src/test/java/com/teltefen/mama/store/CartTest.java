/*
 * Tests the cart screen against the local backend's store_cart rows. setUp signs in, empties the
 * cart and the received coupons, and inserts two rows of goods 1 with different SKUs. Every test
 * therefore starts from SKU 101 with count 1 and SKU 102 with count 2. The tests then check
 * totals, count changes, deletion, coupons and checkout, reading both the screen and the backend
 * rows.
 */
package com.teltefen.mama.store;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.cart.CartActivity;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.real.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        StoreScreens.signIn();
        Backend.store().list("store_cart").clear();
        Backend.store().list("store_received_coupons").clear();
        putInCart("101", 1);
        putInCart("102", 2);
    }

    /**
     * The row id is "c" plus the SKU id, for example c101, which the tests later use to find or
     * remove the row. user_id and item_id are fixed at 1.
     */
    private static void putInCart(String skuId, int count) {
        JSONObject row = new JSONObject();
        row.put("id", "c" + skuId);
        row.put("user_id", "1");
        row.put("item_id", "1");
        row.put("sku_id", skuId);
        row.put("num", count);
        Backend.store().insert("store_cart", row);
    }

    private static CartActivity openCart() {
        ARouter.getInstance().build("/app/mine/cart").navigation();
        CartActivity cart = StoreScreens.started(CartActivity.class);
        // Waiting for SKU 102's row to show means the cart has listed its rows before a test acts
        // on it.
        Waits.until(() -> StoreScreens.shows(cart, "段数:二段"));
        return cart;
    }

    /** The cart lists the goods by store; checking all totals them, a count raised is saved, and checking out opens order confirmation with them. */
    @Test
    public void checkChangeCountAndCheckOut() {
        CartActivity cart = openCart();
        ((CheckBox) cart.findViewById(R.id.ckb_all_checked)).setChecked(true);
        // Looking inside the order button's parent reads the tv_price next to that button, not the
        // first tv_price found in the whole screen.
        TextView price = ((ViewGroup) cart.findViewById(R.id.btn_order).getParent()).findViewById(R.id.tv_price);
        // With both rows checked the total is 268 × 1 + 258 × 2 = 784.00, using SKU 101's 268.00
        // seen in the next test.
        Waits.until(() -> price.getText().toString().contains("784.00"));

        // The first plus button found belongs to the c101 row, and the raise is saved to the
        // backend, taking its count from 1 to 2.
        cart.findViewById(R.id.tv_count_plus).performClick();
        Waits.until(() -> Backend.store().find("store_cart", "c101").getIntValue("num") == 2);

        cart.findViewById(R.id.btn_order).performClick();
        Intent order = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        ArrayList<CommitOrderGoods> goods = order.getParcelableArrayListExtra("KEY_INPUT_COMMIT_ORDER_GOODS_LIST");
        assertEquals(2, goods.size());
        // The string extra must include the id of cart row c101.
        assertTrue(order.getStringExtra("KEY_INPUT_STRING").contains("c101"));
    }

    /** Deleting a store's last goods removes the store, and the total no longer counts them. */
    @Test
    public void deletingAStoresLastGoodsLeavesTheTotal() {
        // Removing c102 before opening leaves only c101, so the checked total is 268 × 1 = 268.00.
        Backend.store().remove("store_cart", "c102");
        ARouter.getInstance().build("/app/mine/cart").navigation();
        CartActivity cart = StoreScreens.started(CartActivity.class);
        Waits.until(() -> StoreScreens.shows(cart, "段数:一段"));
        ((CheckBox) cart.findViewById(R.id.ckb_all_checked)).setChecked(true);
        TextView price = ((ViewGroup) cart.findViewById(R.id.btn_order).getParent()).findViewById(R.id.tv_price);
        Waits.until(() -> price.getText().toString().contains("268.00"));

        // right_view starts the deletion, and the positive button of the alert that follows
        // confirms it.
        cart.findViewById(R.id.right_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cart is done only when the backend is empty and the row has left the screen, so the
        // total is read after both.
        Waits.until(() -> Backend.store().list("store_cart").isEmpty() && !StoreScreens.shows(cart, "段数:一段"));
        assertEquals(FormatUtil.formatCurrency(0.0), price.getText().toString());
    }

    /** Checking out with nothing checked is refused; a store's coupon is taken once. */
    @Test
    public void nothingCheckedAndCoupons() {
        CartActivity cart = openCart();
        cart.findViewById(R.id.btn_order).performClick();
        // No row is checked in this test, so checkout is refused with a toast.
        Waits.until(() -> "请选择要结算的商品".equals(ShadowToast.getTextOfLatestToast()));

        cart.findViewById(R.id.btn_obtain_coupon).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.layout_get) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_get).performClick();
        // A single tap on the coupon's get button must create exactly one received-coupon row.
        Waits.until(() -> Backend.store().list("store_received_coupons").size() == 1);
    }
}
