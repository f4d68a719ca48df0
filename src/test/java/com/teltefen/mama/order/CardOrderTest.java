/*
 * Drives the card order screens end to end against the in-process backend store. The orders are
 * created by the order form, by paidOrder or by the seeded data. Each test reaches a screen by
 * route, push message or direct start, then waits for the expected text. Where a change must reach
 * the server, the test reads the store's order object again after the screen acts. The activities
 * opened by helpers are kept in fields so that @After can finish them before signing out. @Before
 * removes the user's earlier card orders, so each test sees only what it inserts.
 */
package com.teltefen.mama.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.goods.entity.CommitOrderGoods;
import com.teltefen.mama.launcher.MessageDispatcher;
import com.teltefen.mama.order.card.CardOrderActivity;
import com.teltefen.mama.order.card.CardOrderDetailsActivity;
import com.teltefen.mama.order.card.CardOrderItemListActivity;
import com.teltefen.mama.order.card.CardSureActivity;
import com.teltefen.mama.order.card.CommentActivity;
import com.teltefen.mama.order.card.ModifyCommentActivity;
import com.teltefen.mama.order.card.MyCommentActivity;
import com.teltefen.mama.order.card.QrcodeActivity;
import com.teltefen.mama.order.card.SelectCardItemActivity;
import com.teltefen.mama.order.card.SelectScheduleDialog;
import com.teltefen.mama.pay.PayResultActivity;
import com.teltefen.mama.pay.PayWayActivity;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.util.ShopUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Card orders, bought from the card's confirmation, listed, used by their code, refunded, booked and commented. */
@RunWith(RobolectricTestRunner.class)
public class CardOrderTest {

    /**
     * The test user's id as a number; the store keeps buyer ids as strings, so it is compared
     * through String.valueOf.
     */
    private static final int USER = 806;
    /**
     * The card's item id in the store, used both for the card bought and for the orders and
     * bookings inserted.
     */
    private static final String CARD = "806";

    private CardOrderDetailsActivity details;
    private CardOrderItemListActivity items;
    private SelectCardItemActivity contents;

    @After
    public void signOut() {
        // Each screen is finished only if a test opened it, and all are finished before the
        // session ends.
        if (items != null) items.finish();
        if (contents != null) contents.finish();
        if (details != null) details.finish();
        OrderScreens.signOut();
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn(USER);
        // Clears this user's card orders left by earlier tests, since the store outlives a test.
        // The cast is needed because the store list holds plain objects.
        Backend.store().list("card_orders").removeIf(o -> String.valueOf(USER).equals(((JSONObject) o).getString("buyer_id")));
    }

    /** A paid card order of the user, with its bookings. */
    private static JSONObject paidOrder(int residue, String reservations) {
        // Builds the order as JSON text with status 80 and total_times 10. residue_times and the
        // reservations array text are spliced in from the arguments. It returns the object the
        // store inserted, and the tests read that same object again after the screens act, such as
        // its status, residue or reservations.
        JSONObject order = JSONObject.parseObject("{buyer_id:'" + USER + "',status:80,seller_shop_id:'2',seller_shop_name:'宝宝游泳馆',"
                + "total_fee:19900,item_id:'" + CARD + "',item_name:'婴儿游泳十次卡',pic_url:'',quantity:1,card_number:'1234567812345678',"
                + "start_time:1700000000,end_time:4000000000,total_times:10,residue_times:" + residue + ",reservations:" + reservations + "}");
        return Backend.store().insert("card_orders", order);
    }

    /**
     * Finds a view on the activity's whole window by its text.
     */
    private static View find(Activity screen, String text) {
        return OrderScreens.find(screen.getWindow().getDecorView(), text);
    }

    /**
     * The text of a TextView found by id on the screen, as a String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The card's "book" opens its confirmation; the order is submitted, left unpaid, and once paid it is used by its code. */
    @Test
    public void cardBoughtListedAndUsedByItsCode() {
        // The order form gets one unit of the card from shop "2", marked virtual, as the
        // confirmation route expects it.
        Store store = Backend.store();
        CommitOrderGoods goods = new CommitOrderGoods();
        goods.setCount(1);
        goods.setGoodsId(CARD);
        goods.setStoreId("2");
        goods.setIsVirtual(1);
        ArrayList<CommitOrderGoods> list = new ArrayList<>();
        list.add(goods);
        // The card's store row is turned into a CardInfo by a JSON round trip, then passed with
        // the goods list to the confirmation screen.
        ARouter.getInstance().build("/app/card/sure")
                .withParcelable("KEY_CARD", JSON.parseObject(store.find("store_items", CARD).toJSONString(), CardInfo.class))
                .withParcelableArrayList("KEY_INPUT_COMMIT_ORDER_GOODS_LIST", list).navigation();
        CardSureActivity sure = OrderScreens.started(CardSureActivity.class);
        // The total price is filled in once the confirmation has loaded, and only then is the
        // order submitted.
        Waits.until(() -> text(sure, R.id.tv_all_price).length() > 0);
        sure.findViewById(R.id.btn_commit_order).performClick();

        PayWayActivity pay = OrderScreens.started(PayWayActivity.class);
        PayInfo info = pay.getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
        // The new order is found by the first id in the pay info's JSON array of order ids.
        JSONObject order = store.find("card_orders", JSON.parseArray(info.getOrderIdArray()).getString(0));
        // The submitted order has status 10 and all 10 of the card's times left.
        assertEquals(10, order.getIntValue("status"));
        assertEquals(10, order.getIntValue("residue_times"));
        pay.findViewById(R.id.layout_pay_way_alipay).performClick();
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.btn_pay).performClick();
        PayResultActivity result = OrderScreens.started(PayResultActivity.class);
        // The pay screen is finished so that it does not stay behind the result screen.
        pay.finish();

        // The pay stand-in answers unpaid; the store's side marks the order paid.
        order.put("status", 80);
        // The primary button on the pay result leads to the card order list.
        result.findViewById(R.id.btn_primary).performClick();
        CardOrderActivity orders = OrderScreens.started(CardOrderActivity.class);
        // The list and the code screen show the card number through the same formatting, so the
        // expected text is built with it.
        String code = ShopUtils.formatGroupedByFour(order.getString("card_number"));
        Waits.until(() -> find(orders, code) != null);
        find(orders, orders.getString(R.string.app_card_order_use)).performClick();
        QrcodeActivity qrcode = OrderScreens.started(QrcodeActivity.class);
        Waits.until(() -> code.equals(text(qrcode, R.id.tv_code)));
        assertEquals("婴儿游泳十次卡", text(qrcode, R.id.tv_name));
        qrcode.finish();
        orders.finish();
    }

    /** A push message about a card order, as the launcher hands it on. */
    private static void pushAbout(String orderId) {
        // The action is itself a JSON string inside the message, hence the double escaping. In the
        // source, \\\" becomes \" in the string, which the outer JSON decodes to a plain quote.
        MessageDispatcher.dispatchPushMessage(new Intent().putExtra("KEY_PUSH_MESSAGE",
                "{\"function\":\"app\",\"cmd\":\"order\",\"action\":\"{\\\"order_type\\\":60,\\\"order_no\\\":\\\"" + orderId + "\\\"}\"}"));
    }

    /** An unused card is refunded from its details and, closed, deleted; a used one offers no refund. */
    @Test
    public void unusedCardRefundedThenDeleted() {
        // Residue 9 of total 10 should read as 1 of 10 used, and a used card hides the secondary
        // button.
        JSONObject used = paidOrder(9, "[]");
        ARouter.getInstance().build("/app/card/order/details").withString("KEY_CARD_ORDER_ID", used.getString("id")).navigation();
        CardOrderDetailsActivity usedDetails = OrderScreens.started(CardOrderDetailsActivity.class);
        Waits.until(() -> text(usedDetails, R.id.tv_use_count).equals(usedDetails.getString(R.string.app_card_order_details_use_count, 1, 10)));
        assertEquals(View.GONE, usedDetails.findViewById(R.id.btn_secondary).getVisibility());
        usedDetails.finish();

        // A push message about the order opens its details, as the launcher hands it on.
        JSONObject order = paidOrder(10, "[]");
        pushAbout(order.getString("id"));
        CardOrderDetailsActivity details = OrderScreens.started(CardOrderDetailsActivity.class);
        String refund = details.getString(R.string.app_card_order_details_apply_refund);
        Waits.until(() -> refund.equals(text(details, R.id.btn_secondary)));
        // Applying the refund turns the secondary button into delete and sets the stored order's
        // status to 50.
        details.findViewById(R.id.btn_secondary).performClick();
        String delete = details.getString(R.string.app_card_order_details_delete);
        Waits.until(() -> delete.equals(text(details, R.id.btn_secondary)));
        assertEquals(50, order.getIntValue("status"));
        // Deleting closes the details screen, and the order is no longer found in the store.
        details.findViewById(R.id.btn_secondary).performClick();
        Waits.until(details::isFinishing);
        assertNull(Backend.store().find("card_orders", order.getString("id")));
    }

    /** The seed user's paid card, opened by a push message about its order: its uses, last booking, bookings and a booking's code. */
    @Test
    public void seedUsersCardFromAPush() throws Exception {
        // Switches to seed user 1, whose order "9003" shows 2 of its 10 times used.
        OrderScreens.signIn(1);
        pushAbout("9003");
        // Kept in the field so @After finishes it.
        details = OrderScreens.started(CardOrderDetailsActivity.class);
        Waits.until(() -> text(details, R.id.tv_use_count).equals(details.getString(R.string.app_card_order_details_use_count, 2, 10)));
        assertEquals("婴儿游泳", text(details, R.id.tv_item_goods_name));
        assertEquals(details.getString(R.string.app_card_order_details_reserve), text(details, R.id.btn_primary));
        // The fee, in fen, shows in yuan.
        assertEquals(details.getString(R.string.app_card_order_details_info_price_all, "¥199.00"), text(details, R.id.tv_info_price_total));

        details.findViewById(R.id.tv_itm_more).performClick();
        items = OrderScreens.started(CardOrderItemListActivity.class);
        RecyclerView rows = items.findViewById(R.id.recycler_view);
        // Waiting for position 1 ensures at least two bookings are bound, since row 1's button is
        // read next.
        Waits.until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(items.getString(R.string.app_card_order_item_to_comment),
                ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_secondary)).getText().toString());
        // Row 0's primary button opens the code of that booking.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_primary).performClick();
        QrcodeActivity qrcode = OrderScreens.started(QrcodeActivity.class);
        Waits.until(() -> ShopUtils.formatGroupedByFour("800100020005").equals(text(qrcode, R.id.tv_code)));
        qrcode.finish();
    }

    /** A booking without a content (its content id "0") is used by the card's code, as its row shows only "to use". */
    @Test
    public void bookingWithoutAContentUsesTheCardsCode() {
        // The booking has content id "0" yet its own ticket code. The code screen is expected to
        // show the card number "1234567812345678" instead. nanoTime gives the booking an id
        // unlikely to repeat across tests.
        JSONObject order = paidOrder(9, "[{id:'" + System.nanoTime() + "',item_id:'" + CARD + "',item_name:'婴儿游泳十次卡',content_id:'0',"
                + "content_name:'',content_pic:'',status:10,reserve_time:0,use_time:0,comment_id:'',ticket_code:'800100020009'}]");
        // The bookings list is started directly with the order id extra, not by a route.
        items = Robolectric.buildActivity(CardOrderItemListActivity.class, new Intent().putExtra("KEY_ORDER_ID", order.getString("id")))
                .setup().get();
        RecyclerView rows = items.findViewById(R.id.recycler_view);
        Waits.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_primary).performClick();
        QrcodeActivity qrcode = OrderScreens.started(QrcodeActivity.class);
        Waits.until(() -> ShopUtils.formatGroupedByFour("1234567812345678").equals(text(qrcode, R.id.tv_code)));
        qrcode.finish();
    }

    /** The schedule of the card's content as "book" on the list opens it; tomorrow's times of the content. */
    private SelectScheduleDialog schedule(CardOrderActivity orders) {
        // Clicks the list's book entry, picks the first content, and opens its schedule dialog on
        // day row 1. It returns the dialog once that day shows as chosen. The opened contents
        // screen is kept in a field for @After.
        Waits.until(() -> find(orders, orders.getString(R.string.app_card_order_reserve)) != null);
        find(orders, orders.getString(R.string.app_card_order_reserve)).performClick();
        contents = OrderScreens.started(SelectCardItemActivity.class);
        RecyclerView rows = contents.findViewById(R.id.recycler_view);
        // The list's first row is its load-more footer until the contents arrive.
        Waits.until(() -> rows.findViewHolderForAdapterPosition(0) != null
                && OrderScreens.find(rows.findViewHolderForAdapterPosition(0).itemView, "婴儿游泳") != null);
        // Clicking the content row opens the schedule dialog, which is then taken as the latest
        // dialog.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof SelectScheduleDialog);
        SelectScheduleDialog dialog = (SelectScheduleDialog) ShadowDialog.getLatestDialog();
        RecyclerView days = dialog.findViewById(R.id.rv_date);
        Waits.until(() -> days.findViewHolderForAdapterPosition(1) != null);
        // Day row 1 is picked before any time, since each test picks its hour within that day.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chosen day reads apart from the others.
        Waits.until(() -> ((TextView) days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_date)).getCurrentTextColor()
                != ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date)).getCurrentTextColor());
        return dialog;
    }

    /** An in-use card is booked for a time of its content: the booking takes one of the card's times. */
    @Test
    public void cardBookedAtAFreeTime() {
        // A fresh order with all 10 times left, so a booking should bring it to 9.
        JSONObject order = paidOrder(10, "[]");
        ARouter.getInstance().build("/app/card/order/list").withInt("KEY_INPUT_INTEGER", 2).navigation();
        CardOrderActivity orders = OrderScreens.started(CardOrderActivity.class);
        SelectScheduleDialog dialog = schedule(orders);
        RecyclerView hours = dialog.findViewById(R.id.rv_schedule);
        Waits.until(() -> hours.findViewHolderForAdapterPosition(0) != null);
        // The first hour of the chosen day is free, so picking it and confirming books it.
        hours.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.btn_sure).performClick();
        // The booking is written into the order's reservations in the store, and residue drops
        // from 10 to 9.
        Waits.until(() -> order.getJSONArray("reservations").size() == 1);
        JSONObject booking = order.getJSONArray("reservations").getJSONObject(0);
        assertEquals("婴儿游泳", booking.getString("content_name"));
        assertEquals(9, order.getIntValue("residue_times"));
        orders.finish();
    }

    /** A time already full can't be picked: the dialog asks for a time and nothing is booked. */
    @Test
    public void fullTimeIsNotBooked() {
        // Builds tomorrow at 15:00:00. Dividing the milliseconds by 1000 gives the seconds the
        // store uses and drops the milliseconds that were not reset.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 15);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        // Another paid order holds a booking of content 8061 at that time, which is expected to
        // make the 15:00 hour full.
        paidOrder(9, "[{id:'" + System.nanoTime() + "',content_id:'8061',status:10,reserve_time:" + at.getTimeInMillis() / 1000 + "}]");
        JSONObject order = paidOrder(10, "[]");
        ARouter.getInstance().build("/app/card/order/list").withInt("KEY_INPUT_INTEGER", 2).navigation();
        CardOrderActivity orders = OrderScreens.started(CardOrderActivity.class);
        SelectScheduleDialog dialog = schedule(orders);
        RecyclerView hours = dialog.findViewById(R.id.rv_schedule);
        Waits.until(() -> hours.findViewHolderForAdapterPosition(1) != null);
        View full = hours.findViewHolderForAdapterPosition(1).itemView;
        // Hour row 1 shows 15:00 with the full label.
        assertEquals(orders.getString(R.string.app_card_schedule_enough, "15:00"), ((TextView) full.findViewById(R.id.tv_title)).getText().toString());
        // Clicking the full hour picks nothing, so confirming shows the ask-for-a-time toast and
        // no booking is stored.
        full.performClick();
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(orders.getString(R.string.app_card_schedule_select_null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.getJSONArray("reservations").size());
        dialog.dismiss();
        orders.finish();
    }

    /** A time picked, then another day chosen: the dialog asks for a time of that day and nothing is booked. */
    @Test
    public void anotherDayAsksForItsTime() {
        JSONObject order = paidOrder(10, "[]");
        ARouter.getInstance().build("/app/card/order/list").withInt("KEY_INPUT_INTEGER", 2).navigation();
        CardOrderActivity orders = OrderScreens.started(CardOrderActivity.class);
        SelectScheduleDialog dialog = schedule(orders);
        RecyclerView hours = dialog.findViewById(R.id.rv_schedule);
        Waits.until(() -> hours.findViewHolderForAdapterPosition(0) != null);
        hours.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView days = dialog.findViewById(R.id.rv_date);
        // Picking day row 2 after an hour drops that hour, so confirming again asks for a time.
        Waits.until(() -> days.findViewHolderForAdapterPosition(2) != null);
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(orders.getString(R.string.app_card_schedule_select_null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.getJSONArray("reservations").size());
        dialog.dismiss();
        orders.finish();
    }

    /** A card with no times left has no code to show: the screen says so and closes. */
    @Test
    public void usedUpCardShowsNoCode() {
        // A card with 0 times left.
        JSONObject order = paidOrder(0, "[]");
        ARouter.getInstance().build("/app/card/order/list").withInt("KEY_INPUT_INTEGER", 2).navigation();
        CardOrderActivity orders = OrderScreens.started(CardOrderActivity.class);
        Waits.until(() -> find(orders, orders.getString(R.string.app_card_order_use)) != null);
        find(orders, orders.getString(R.string.app_card_order_use)).performClick();
        QrcodeActivity qrcode = OrderScreens.started(QrcodeActivity.class);
        String none = qrcode.getString(R.string.app_card_reserve_null);
        // The code screen shows a dialog saying there is no booking to use; confirming it closes
        // the screen, and residue stays 0.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), none) != null);
        OrderScreens.clickDialogButton(qrcode.getString(R.string.confirm));
        Waits.until(qrcode::isFinishing);
        assertEquals(0, order.getIntValue("residue_times"));
        orders.finish();
    }

    /**
     * The same text search as above, but over a dialog's window.
     */
    private static View find(android.app.Dialog dialog, String text) {
        return OrderScreens.find(dialog.getWindow().getDecorView(), text);
    }

    /** The comment screen as the order's bookings open it for a used booking; the details and bookings stay open. */
    private CommentActivity commentUsedBooking(JSONObject order) {
        // Opens the order's details by route, then its bookings list, and clicks row 0's secondary
        // button. Both screens are kept in fields, since the calling test goes on using the
        // bookings list.
        ARouter.getInstance().build("/app/card/order/details").withString("KEY_CARD_ORDER_ID", order.getString("id")).navigation();
        details = OrderScreens.started(CardOrderDetailsActivity.class);
        Waits.until(() -> "婴儿游泳".equals(text(details, R.id.tv_item_goods_name)));
        details.findViewById(R.id.tv_itm_more).performClick();
        items = OrderScreens.started(CardOrderItemListActivity.class);
        RecyclerView rows = items.findViewById(R.id.recycler_view);
        Waits.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_secondary).performClick();
        return OrderScreens.started(CommentActivity.class);
    }

    /**
     * A paid order with 9 times left and one booking of content 8061, status 20, used and not yet
     * commented (empty comment_id).
     */
    private static JSONObject usedBooking() {
        return paidOrder(9, "[{id:'" + System.nanoTime() + "',item_id:'" + CARD + "',item_name:'婴儿游泳十次卡',content_id:'8061',"
                + "content_name:'婴儿游泳',content_pic:'',status:20,reserve_time:1700000000,use_time:1700003600,comment_id:''}]");
    }

    /** A used booking is commented from the order's bookings; the comment is seen, liked and modified. */
    @Test
    public void usedBookingCommentedLikedAndModified() {
        JSONObject order = usedBooking();
        CommentActivity comment = commentUsedBooking(order);
        ((EditText) comment.findViewById(R.id.edt_comment)).setText("宝宝玩得很开心");
        // Sending the comment closes the comment screen.
        Menus.tap(comment, R.id.menu_comment_add);
        Waits.until(comment::isFinishing);
        // Robolectric does not return the result to the bookings list by itself. Handing RESULT_OK
        // to it directly lets it react as it would on return.
        shadowOf(items).receiveResult(new Intent(items, CommentActivity.class), Activity.RESULT_OK, null);
        JSONObject booking = order.getJSONArray("reservations").getJSONObject(0);
        // The commented booking's status moves from 20 to 30.
        assertEquals(30, booking.getIntValue("status"));

        RecyclerView rows = items.findViewById(R.id.recycler_view);
        // Row 0's secondary button now offers to see the comment instead of writing one.
        Waits.until(() -> rows.findViewHolderForAdapterPosition(0) != null && items.getString(R.string.app_card_order_item_see_comment)
                .equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_secondary)).getText().toString()));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_secondary).performClick();
        MyCommentActivity mine = OrderScreens.started(MyCommentActivity.class);
        Waits.until(() -> "宝宝玩得很开心".equals(text(mine, R.id.tv_content)));
        // One like raises the count to "1".
        mine.findViewById(R.id.tv_like_count).performClick();
        Waits.until(() -> "1".equals(text(mine, R.id.tv_like_count)));

        mine.findViewById(R.id.btn_modify).performClick();
        ModifyCommentActivity modify = OrderScreens.started(ModifyCommentActivity.class);
        ((EditText) modify.findViewById(R.id.edt_comment)).setText("教练很耐心");
        Menus.tap(modify, R.id.menu_comment_add);
        Waits.until(modify::isFinishing);
        // The booking's comment_id, set when the comment was sent, finds the stored comment, whose
        // content is now the modified text.
        assertEquals("教练很耐心", Backend.store().find("store_comments", booking.getString("comment_id")).getString("content"));
        mine.finish();
    }

    /** A comment without text is not sent. */
    @Test
    public void emptyCommentIsRefused() {
        JSONObject order = usedBooking();
        CommentActivity comment = commentUsedBooking(order);
        // Sending with the text left empty shows the empty-comment message.
        Menus.tap(comment, R.id.menu_comment_add);
        Waits.until(() -> find(comment, comment.getString(R.string.app_store_comment_null)) != null);
        // The booking keeps status 20, so nothing was sent.
        assertEquals(20, order.getJSONArray("reservations").getJSONObject(0).getIntValue("status"));
        comment.finish();
    }
}
