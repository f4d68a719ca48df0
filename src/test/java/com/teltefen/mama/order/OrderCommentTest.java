/*
 * Drives the order comment flow through the real screens against the in-process backend store.
 * Each test seeds one order for its own user, opens the comment screen from the order list's first
 * row, and then checks the stored order and comments. The main path types a goods comment, submits
 * it, opens the comment list by route and likes the comment. The refusal path submits with no text
 * and checks that nothing changed. Setup must run before every test because it resets this user's
 * orders and order 8901's comments in the shared store.
 */
package com.teltefen.mama.order;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.order.comment.CommentActivity;
import com.teltefen.mama.order.comment.list.OrderCommentActivity;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {

    /**
     * A user id used only by this class, so the cleanup in signIn removes this class's orders and
     * no other test's.
     */
    private static final int USER = 803;

    @After
    public void signOut() {
        OrderScreens.signOut();
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn(USER);
        Store store = Backend.store();
        store.list("orders").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == USER);
        // Comments on 8901 left by an earlier test in the same store would survive, and first() at
        // the like check could then pick a comment whose like count is not fresh.
        store.list("store_comments").removeIf(c -> "8901".equals(((JSONObject) c).getString("order_id")));
        // Status 40 is the status the list offers a comment on; a successful comment moves it to
        // 120, and a refused one leaves it at 40.
        store.insert("orders", JSONObject.parseObject("{id:'8901',user_id:" + USER + ",shop_id:'801',shop_name:'测试母婴店',"
                + "status:40,total_fee:5000,timeout_handle_time:3600,items:[{id:'89011',item_id:'801',item_name:'婴儿推车',"
                + "pic_url:'',price:5000,quantity:1}]}"));
    }

    /** The comment screen as the order list opens it for a received order. */
    private CommentActivity openFromList() {
        ARouter.getInstance().build("/app/order/list").navigation();
        OrderListActivity list = OrderScreens.started(OrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows bind after the list's asynchronous load, so both the row and its primary button
        // must exist before the click.
        Waits.until(() -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_primary) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_primary).performClick();
        return OrderScreens.started(CommentActivity.class);
    }

    /** A received order's goods are commented; the order is commented and its comment list shows the text. */
    @Test
    public void goodsCommentedAndListed() {
        CommentActivity screen = openFromList();
        RecyclerView goods = screen.findViewById(R.id.recycler_view);
        ((EditText) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_comment)).setText("推起来很轻");
        Menus.tap(screen, R.id.menu_comment_add);
        // The comment screen closes itself once the comment is accepted, so finishing is the
        // signal that the order status can be read.
        Waits.until(screen::isFinishing);
        assertEquals(120, Backend.store().find("orders", "8901").getIntValue("status"));

        ARouter.getInstance().build("/app/order/comment/list").withString("KEY_ORDER_ID", "8901").navigation();
        OrderCommentActivity comments = OrderScreens.started(OrderCommentActivity.class);
        Waits.until(() -> OrderScreens.find(comments.getWindow().getDecorView(), "推起来很轻") != null);

        // Liked: the comment, one of the goods' comments, counts the like and the row shows it.
        RecyclerView rows = comments.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like).performClick();
        // The count in the row changes only after the like request answers, so the test waits
        // rather than reading it at once.
        Waits.until(() -> "1".contentEquals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like)).getText()));
        assertEquals(1, Backend.store().first("store_comments", c -> "8901".equals(c.getString("order_id"))).getIntValue("zan_count"));
    }

    /** A goods line without text stops the comment: nothing is sent. */
    @Test
    public void emptyCommentIsRefused() {
        CommentActivity screen = openFromList();
        // No text was typed in the goods row, so the tap should stop at the empty-content toast
        // before any request.
        Menus.tap(screen, R.id.menu_comment_add);
        assertEquals(screen.getString(R.string.app_order_comment_content_null), ShadowToast.getTextOfLatestToast());
        assertEquals(40, Backend.store().find("orders", "8901").getIntValue("status"));
    }
}
