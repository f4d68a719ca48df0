/*
 * Drives the store comment screens under Robolectric against a Backend started for each test,
 * signing in as a customer or as the owner of store "1" by user id. Writing a comment starts from
 * the store details screen, fills AddCommentActivity, feeds a crop result straight into
 * onActivityResult, and submits from the menu; AllCommentActivity must then list the comment with
 * its score and photo. The other tests check the refusals (empty text, the store's owner, a
 * signed-out user), a like that toggles its count, and a comment list destroyed before its data
 * arrives.
 */
package com.teltefen.mama.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.store.comment.AddCommentActivity;
import com.teltefen.mama.store.comment.AllCommentActivity;
import com.teltefen.mama.store.details.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreCommentTest {

    /** Users of these tests (store_comment.json): a customer, and the owner of 贝贝母婴店. */
    private static final int CUSTOMER = 611, OWNER = 612;

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    /**
     * Opens the add-comment screen for a store id through ARouter and returns the
     * AddCommentActivity that navigation started.
     */
    private static AddCommentActivity openAdd(String storeId) {
        ARouter.getInstance().build("/app/store/comment/add").withString("KEY_INPUT_STORE_ID", storeId).navigation();
        return StoreScreens.started(AddCommentActivity.class);
    }

    /** From the nearby stores tab: a store's comment written with a score and a cropped photo is among all its comments. */
    @Test
    public void commentWithAPhotoWrittenFromTheStoreIsAmongItsComments() throws Exception {
        // Signing in first means the add screen opens directly, instead of starting the login
        // screen as a signed-out user gets.
        StoreScreens.signIn(CUSTOMER);
        StoreDetailsActivity details = StoreTab.openStore("宝宝游泳馆");
        Waits.until(() -> "宝宝游泳馆".contentEquals(((TextView) details.findViewById(R.id.tv_store_name)).getText()));
        details.findViewById(R.id.btn_comment).performClick();
        AddCommentActivity add = StoreScreens.started(AddCommentActivity.class);
        // The add screen takes the store's name as its title once loaded, so the wait also shows
        // that the store id was passed on.
        Waits.until(() -> "宝宝游泳馆".contentEquals(add.getTitle()));

        ((RatingBar) add.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) add.findViewById(R.id.edt_comment)).setText("教练很专业");
        // Only the temp file's path is handed to the screen; the four bytes just make the file
        // exist with content.
        File photo = File.createTempFile("comment", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // The crop screen (request 1, as the screen asks Durban) answers with the cropped photo.
        shadowOf(add).callOnActivityResult(1, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        RecyclerView photos = add.findViewById(R.id.recycler_view);
        // With the cropped path taken in, the photo adapter holds 2 items, one of them the new
        // photo.
        Waits.until(() -> photos.getAdapter().getItemCount() == 2);
        Menus.tap(add, R.id.menu_comment_add);
        // The screen finishing is the sign that the comment was sent and accepted.
        Waits.until(add::isFinishing);

        // Pending main-looper work is run before the details screen is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.btn_see_more).performClick();
        AllCommentActivity all = StoreScreens.started(AllCommentActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        Waits.until(() -> StoreScreens.shows(all, "教练很专业"));
        // A rating of 4 set on the bar reads back as the float 4.0, and String.valueOf renders it
        // "4.0".
        assertEquals("4.0", String.valueOf(((RatingBar) list.getChildAt(0).findViewById(R.id.rating_bar)).getRating()));
        // The newest comment is expected at row 0, and its first image slot must be shown for the
        // photo.
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_comment_image1).isShown());
    }

    /** Empty text is not sent; a store's owner can't comment on it; a signed-out user is sent to log in, and the screen closes when they don't. */
    @Test
    public void commentRefused() {
        StoreScreens.signIn(CUSTOMER);
        // Store "3" is not the customer's, so the only reason for refusal left is the empty text.
        AddCommentActivity empty = openAdd("3");
        Menus.tap(empty, R.id.menu_comment_add);
        // The empty-text message is looked for on the screen itself, not in a toast.
        Waits.until(() -> StoreScreens.shows(empty, empty.getString(R.string.app_store_comment_null)));

        StoreScreens.signIn(OWNER);
        // Store "1" belongs to OWNER, so the owner's comment is refused with a toast.
        AddCommentActivity own = openAdd("1");
        ((EditText) own.findViewById(R.id.edt_comment)).setText("自家店很好");
        Menus.tap(own, R.id.menu_comment_add);
        Waits.until(() -> own.getString(R.string.app_store_comment_seller_not).equals(ShadowToast.getTextOfLatestToast()));
        // The backend is searched by content to show that no refused comment was stored.
        assertTrue(Backend.store().where("store_comments", c -> "自家店很好".equals(c.getString("content"))).isEmpty());

        // Clearing the session with nulls signs the user out before the next screen opens.
        AccountManager.getInstance().saveUserSession(null, null);
        AddCommentActivity signedOut = openAdd("3");
        // A signed-out user gets LoginActivity started for a result as soon as the add screen
        // opens.
        Intent login = shadowOf(signedOut).getNextStartedActivityForResult().intent;
        assertNotNull(login);
        // Cancelling the login must close the add screen instead of leaving it empty.
        shadowOf(signedOut).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(signedOut.isFinishing());
    }

    /** A comment's like is added and taken back by the user, its count following. */
    @Test
    public void likeToggled() {
        StoreScreens.signIn(CUSTOMER);
        ARouter.getInstance().build("/app/store/comment/list").withString("KEY_INPUT_STORE_ID", "1")
                .withString("KEY_INPUT_STRING", "贝贝母婴店").navigation();
        AllCommentActivity all = StoreScreens.started(AllCommentActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        Waits.until(() -> StoreScreens.shows(all, "店员很耐心"));
        // With no likes the like view shows the label string instead of a count.
        TextView like = list.getChildAt(0).findViewById(R.id.tv_like);
        assertEquals(all.getString(R.string.app_store_rating_like), like.getText().toString());
        like.performClick();
        // After one like the same view shows "1"; the row is looked up again, since the list may
        // rebind it.
        Waits.until(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()));
        // The main looper is idled before the second click, as between other repeated taps in this
        // package.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.tv_like).performClick();
        // A second click takes the like back and the label returns.
        Waits.until(() -> all.getString(R.string.app_store_rating_like)
                .equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()));
    }

    /** All comments left before they arrive: their answer reaches no closed screen, and they show when opened again. */
    @Test
    public void commentsLeftBeforeTheyArrive() {
        ARouter.getInstance().build("/app/store/comment/list").withString("KEY_INPUT_STORE_ID", "1")
                .withString("KEY_INPUT_STRING", "贝贝母婴店").navigation();
        // The intent that ARouter started is captured from the application's shadow so it can be
        // reused twice.
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        // This first screen is created and destroyed at once, before the comments arrive; their
        // late answer must reach no destroyed screen.
        Robolectric.buildActivity(AllCommentActivity.class, intent).create().destroy();
        // A second screen built from the same intent must then load and show the comments.
        AllCommentActivity again = StoreScreens.open(Robolectric.buildActivity(AllCommentActivity.class, intent));
        Waits.until(() -> StoreScreens.shows(again, "店员很耐心"));
    }
}
