/*
 * Tests the comment list and the modify screen for user 3601, who is signed in before each test
 * and out after. The list's pager is paged through while Waits.until polls the window for known
 * texts. The modify screen is submitted through its toolbar item and the confirm dialog, then
 * checked against Backend.store() and against the list after it reloads. One test points a stored
 * comment at an avatar image on the backend host and restores the field afterwards.
 */
package com.teltefen.mama.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.mine.comment.CommentActivity;
import com.teltefen.mama.mine.comment.modify.ModifyCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The user's comments on goods, cards and stores; a goods comment modified. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentTest {

    @Before
    public void signIn() throws Exception {
        MineScreens.signIn(3601);
    }

    @After
    public void signOut() {
        MineScreens.signOut();
    }

    /**
     * Searches from the window's decor view rather than the content view, through
     * CollectTest.find; callers treat null as not found yet.
     */
    private static View find(Activity screen, String text) {
        return CollectTest.find(screen.getWindow().getDecorView(), text);
    }

    /** Submits the modify screen's text through its toolbar's 提交 and confirms. */
    private static void submit(ModifyCommentActivity modify, String text) {
        ((EditText) modify.findViewById(R.id.edt_comment)).setText(text);
        // The toolbar item opens a confirm dialog; the next line presses the positive button of
        // the most recent dialog.
        Menus.tap(modify, R.id.menu_comment_add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The mine tab's comment entry shows the goods, card and store comments; a goods comment's new text is saved and listed. */
    @Test
    public void mineTabOpensCommentsAndModifiesOne() throws Exception {
        MineTabTest.HostActivity host = Robolectric.buildActivity(MineTabTest.HostActivity.class).setup().get();
        host.findViewById(R.id.layout_my_comment).performClick();
        CommentActivity comments = MineScreens.started(CommentActivity.class);
        ViewPager pager = comments.findViewById(R.id.view_pager);
        // Each page is selected in turn and polled for a text it should list: page 2 for stores,
        // page 1 for cards, and page 0 for goods, where both the comment and the goods name must
        // show.
        pager.setCurrentItem(2);
        Waits.until(() -> find(comments, "老师很耐心") != null);
        pager.setCurrentItem(1);
        Waits.until(() -> find(comments, "游泳课很棒") != null);
        pager.setCurrentItem(0);
        Waits.until(() -> find(comments, "宝宝爱吃") != null && find(comments, "米粉 250g") != null);

        find(comments, comments.getString(R.string.app_order_comment_modify)).performClick();
        // The for-result intent is kept before the modify screen is built, so its result can be
        // handed back to the list at the end.
        Intent opened = shadowOf(comments).peekNextStartedActivityForResult().intent;
        ModifyCommentActivity modify = MineScreens.started(ModifyCommentActivity.class);
        submit(modify, "宝宝很爱吃");
        Waits.until(modify::isFinishing);
        // The stored content of comment 3601 must hold the new text once the modify screen
        // finishes.
        assertEquals("宝宝很爱吃", Backend.store().find("store_comments", "3601").getString("content"));

        // Delivering RESULT_OK for the kept intent makes the list show the saved text, which is
        // polled below.
        shadowOf(comments).receiveResult(opened, Activity.RESULT_OK, null);
        Waits.until(() -> find(comments, "宝宝很爱吃") != null);
        comments.finish();
    }

    /** A card comment's row shows the avatar of the user who wrote it. */
    @Test
    public void cardCommentShowsItsWritersAvatar() {
        // The image cache lives in the folders that the start sets up.
        App.getInstance().initializeMust();
        JSONObject written = Backend.store().find("store_comments", "3603");
        // The avatar URL is built from the backend's host system property, so the image is fetched
        // from the test backend.
        written.put("user_avatar", System.getProperty(Backend.HOST_PROPERTY) + "/site/images/4FC3F7.png");
        try {
            CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
            ((ViewPager) comments.findViewById(R.id.view_pager)).setCurrentItem(1);
            Waits.until(() -> find(comments, "游泳课很棒") != null);
            View row = find(comments, "游泳课很棒");
            while (row.findViewById(R.id.iv_user) == null) row = (View) row.getParent();
            ImageView avatar = row.findViewById(R.id.iv_user);
            // Fetched, it fades in over the placeholder; from the memory cache it shows at once.
            Waits.until(() -> avatar.getDrawable() instanceof TransitionDrawable || avatar.getDrawable() instanceof GlideBitmapDrawable);
            comments.finish();
        } finally {
            // Restored in finally, also when a wait fails, so the record's avatar is empty again
            // after this test.
            written.put("user_avatar", "");
        }
    }

    /** A comment emptied of its text is not sent. */
    @Test
    public void emptyCommentIsRefused() {
        Comment comment = new Comment();
        comment.setId("3601");
        comment.setContent("宝宝爱吃");
        comment.setScore(4);
        // Opened directly with a Comment under KEY_COMMENT instead of from the list.
        ModifyCommentActivity modify = Robolectric.buildActivity(ModifyCommentActivity.class,
                new Intent().putExtra("KEY_COMMENT", comment)).setup().get();
        submit(modify, "");
        // The refusal is a snackbar on the modify screen itself, and the screen stays open.
        Waits.until(() -> modify.getString(R.string.app_modify_comment_content_not_null).equals(MineScreens.snackbar(modify)));
        assertFalse(modify.isFinishing());
        modify.finish();
    }
}
