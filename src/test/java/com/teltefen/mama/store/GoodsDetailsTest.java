/*
 * Tests the goods details screen against the local backend: choosing a SKU in its dialog, adding
 * to the cart, buying at once, the drag that reveals the details page, and how stock limits the
 * count. setUp signs in and empties store_cart, so the cart assertions count only what a test
 * adds. SKU dialogs are driven by the text of each value: withText finds the label, and chooseSku
 * or tapValue click it and run the main looper so the dialog updates before the next step.
 */
package com.teltefen.mama.store;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.goods.details.GoodsActivity;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.order.real.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        StoreScreens.signIn();
        Backend.store().list("store_cart").clear();
    }

    private static GoodsActivity openGoods(String id) {
        ARouter.getInstance().build("/app/goods/details").withString("KEY_INPUT_GOODS_ID", id).navigation();
        return StoreScreens.started(GoodsActivity.class);
    }

    /** The view in a window whose text is the given one. */
    private static View withText(View view, String text) {
        // This is a depth-first search: a view is checked before its children, and the first match
        // in child order wins. contentEquals compares the CharSequence as shown, and null means no
        // view in the tree shows exactly that text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Chooses a SKU value in the open SKU dialog, where it then looks apart from the other one, and confirms it. */
    private static void chooseSku(String value, String other) {
        // The dialog opens after the tap and its values show after that, so the wait needs both
        // the dialog and the value's label.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), value) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View label = withText(dialog.getWindow().getDecorView(), value);
        (label.hasOnClickListeners() ? label : (View) label.getParent()).performClick();
        // Running the looper lets the chosen state redraw before the colours are compared.
        shadowOf(Looper.getMainLooper()).idle();
        View choices = dialog.findViewById(R.id.layout_sku_root);
        // The choice counts as marked only if the chosen value's background draws in a different
        // colour from the other value's.
        assertNotEquals(StoreScreens.drawnColour(withText(choices, other).getBackground()),
                StoreScreens.drawnColour(withText(choices, value).getBackground()));
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    /** Goods show their name and price; a chosen SKU, marked apart from the others, goes into the cart, and bought at once ("立即购买") it opens the order confirmation with it; a comment's store reply shows its day. */
    @Test
    public void chooseASkuAddToCartAndBuyNow() {
        GoodsActivity goods = openGoods("1");
        Waits.until(() -> StoreScreens.shows(goods, "婴儿配方奶粉 900g"));
        Waits.until(() -> StoreScreens.shows(goods, "宝宝很爱喝"));
        View comment = StoreScreens.rowShowing(goods.findViewById(R.id.rv_comment_list), "宝宝很爱喝");
        // The store's reply shows only a day, in year-month-day form with no time.
        assertEquals("2020-09-13", ((TextView) comment.findViewById(R.id.tv_comment_date_reply)).getText().toString());

        goods.findViewById(R.id.btn_bottom_left).performClick();
        chooseSku("二段", "一段");
        Waits.until(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart was emptied in setUp, so the single row is the one just added, with SKU 102.
        assertEquals(1, Backend.store().list("store_cart").size());
        assertEquals("102", Backend.store().list("store_cart").getJSONObject(0).getString("sku_id"));

        assertEquals("立即购买", ((TextView) goods.findViewById(R.id.btn_bottom_right)).getText().toString());
        goods.findViewById(R.id.btn_bottom_right).performClick();
        chooseSku("一段", "二段");
        // Buying at once starts the order confirmation straight away; its first item must carry
        // SKU 101 of goods 1.
        Intent order = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), order.getComponent().getClassName());
        ArrayList<CommitOrderGoods> list = order.getParcelableArrayListExtra("KEY_INPUT_COMMIT_ORDER_GOODS_LIST");
        assertEquals("101", list.get(0).getSkuId());
        assertEquals("1", list.get(0).getGoodsId());
    }

    /** Goods dragged up show their details page as it slides in, and let go past the threshold they stay on it. */
    @Test
    public void detailsShowWhileTheGoodsAreDraggedUp() {
        GoodsActivity goods = openGoods("1");
        Waits.until(() -> StoreScreens.shows(goods, "婴儿配方奶粉 900g"));
        View slide = goods.findViewById(R.id.slide_layout);
        View details = goods.findViewById(R.id.web_view);
        // The touch starts at the middle of the width and 90% of the height.
        float x = slide.getWidth() / 2f;
        float y = slide.getHeight() * 0.9f;
        long time = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Each step moves up 10% of the height, so the four moves reach 80%, 70%, 60% and 50%.
            slide.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * slide.getHeight() * 0.1f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // In the middle of the drag the details view is visible and its top has risen above the
        // bottom of the slide layout.
        assertTrue(details.isShown() && details.getTop() < slide.getHeight());

        // The finger is let go at 50% of the height, 40% above where it went down, which the test
        // expects to be past the threshold.
        slide.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y - slide.getHeight() * 0.4f, 0));
        // idleFor moves the looper clock on by a second so the settling slide finishes before the
        // top is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, details.getTop());
    }

    /** Taps a SKU value in the open SKU dialog. */
    private static void tapValue(Dialog dialog, String value) {
        View label = withText(dialog.getWindow().getDecorView(), value);
        (label.hasOnClickListeners() ? label : (View) label.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A count raised for one SKU drops to the stock of a SKU with less, and that many go into the cart. */
    @Test
    public void countDropsToTheStockOfTheSkuChosen() {
        GoodsActivity goods = openGoods("1");
        Waits.until(() -> StoreScreens.shows(goods, "婴儿配方奶粉 900g"));
        goods.findViewById(R.id.btn_bottom_left).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "二段") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapValue(dialog, "二段");
        // Ten raises on SKU 102, with the looper run after each so the count updates; switching to
        // SKU 101 then lowers the count to that SKU's stock, which leaves 10 in the cart row.
        for (int i = 0; i < 10; i++) {
            dialog.findViewById(R.id.tv_count_plus).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        tapValue(dialog, "一段");
        dialog.findViewById(R.id.btn_sure).performClick();
        Waits.until(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, Backend.store().list("store_cart").getJSONObject(0).getIntValue("num"));
    }

    /** Goods out of stock can't be put into the cart; unknown goods show that they don't exist. */
    @Test
    public void soldOutAndMissingGoods() {
        GoodsActivity soldOut = openGoods("2");
        Waits.until(() -> StoreScreens.shows(soldOut, "米粉 250g"));
        // The add-to-cart button is disabled for goods that are out of stock.
        assertEquals(false, soldOut.findViewById(R.id.btn_bottom_left).isEnabled());

        GoodsActivity missing = openGoods("99");
        // Unknown goods show a message on the screen instead of their details.
        Waits.until(() -> StoreScreens.shows(missing, "商品不存在"));
    }
}
