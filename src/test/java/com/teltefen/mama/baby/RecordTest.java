/*
 * Robolectric tests for a record's lifetime across the baby screens. They cover liking and
 * commenting in the details, visiting another family's home, previewing photos, editing from the
 * month list and from the details, deleting, and opening a growth record in its editor. Each test
 * signs in as user 1 by default, and the tests that edit re-sign as user 201, the admin id used on
 * the routes. They read the backend store's own record objects, so changes made through the app
 * show up on a later read. Records a test inserts are removed at its end, except the like and
 * comment changes on the seeded record a1.
 */
package com.teltefen.mama.baby;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.Waits;
import com.teltefen.mama.baby.features.baby.grow.add.BabyAddRecordActivity;
import com.teltefen.mama.baby.features.baby.publish.BabyPublishRecordActivity;
import com.teltefen.mama.baby.features.main.detail.BabyRecordDetailActivity;
import com.teltefen.mama.baby.features.main.list.BabyRecordListActivity;
import com.teltefen.mama.baby.features.main.preview.BabyRecordPreviewActivity;
import com.teltefen.mama.baby.features.main.visit.BabyVisitHomeActivity;
import com.teltefen.mama.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the timeline under the header is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RecordTest {

    @After
    public void closeScreens() {
        // Closing everything keeps a test's screens from being found as started screens in the
        // next test.
        BabyScreens.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        // User 1 opens the record details and visits as someone other than the family admin 201.
        BabyScreens.signIn(1);
    }

    /**
     * Each call reads a1 afresh, so a poll sees the like and comment lists after the app's
     * requests have changed them.
     */
    private static JSONObject seededRecord() {
        return backend.Backend.store().find("baby_articles", "a1");
    }

    /** A record's details; a like toggles and a comment is added under it. */
    @Test
    public void likeTogglesAndCommentIsAdded() {
        ARouter.getInstance().build("/baby/features/main/detail").withString("article_id_key", "a1")
                .withString("baby_user_id_key", "b1").withString("admin_user_id_key", "201").navigation();
        BabyRecordDetailActivity screen = BabyScreens.started(BabyRecordDetailActivity.class);
        Waits.until(() -> BabyScreens.shows(screen, "小米今天会翻身了"));
        TextView love = screen.findViewById(R.id.btn_love);
        // Whether user 1 already likes a1 is read from the button text, so the test holds
        // whichever way the seed starts.
        String liked = screen.getString(R.string.baby_have_love_record), notLiked = screen.getString(R.string.baby_love_record);
        boolean wasLiked = liked.contentEquals(love.getText());
        int likes = seededRecord().getJSONArray("like_list").size();

        screen.findViewById(R.id.linear_love).performClick();
        // The expected count follows the starting state. With 3 likes and not liked it waits for
        // 4; with 3 likes and already liked it waits for 2.
        Waits.until(() -> seededRecord().getJSONArray("like_list").size() == likes + (wasLiked ? -1 : 1));
        assertEquals(wasLiked ? notLiked : liked, love.getText().toString());
        screen.findViewById(R.id.linear_love).performClick();
        // A second click undoes the first, so the seeded like state is left as it was.
        Waits.until(() -> seededRecord().getJSONArray("like_list").size() == likes);
        assertEquals(wasLiked ? liked : notLiked, love.getText().toString());

        int comments = seededRecord().getJSONArray("comment_list").size();
        screen.findViewById(R.id.btn_comment).performClick();
        // The comment button opens a dialog rather than a screen, so the dialog is taken from the
        // latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etd_comment)).setText("真棒");
        dialog.findViewById(R.id.btn_send).performClick();
        // The new comment shows as the commenter's name and the text, joined by a full-width
        // colon.
        Waits.until(() -> BabyScreens.shows(screen, "Lily：真棒"));
        assertEquals(comments + 1, seededRecord().getJSONArray("comment_list").size());
    }

    /** Another family's baby home, visited by its admin's id. */
    @Test
    public void visitedHomeShowsTheOtherFamilysBaby() {
        // id_key is the family admin's id, 201. The visitor is user 1.
        ARouter.getInstance().build("/baby/features/main/visit").withString("id_key", "201").navigation();
        BabyVisitHomeActivity screen = BabyScreens.started(BabyVisitHomeActivity.class);
        Waits.until(() -> BabyScreens.shows(screen, "小米今天会翻身了"));
    }

    /**
     * A photo of a record in the timeline previewed; the record opened from its month's list,
     * edited through its details' edit screen, which the details (in full) and the list show once
     * published, and then deleted there; a first time edited from the list shows in the list too, and
     * its details, with no photos, show no photo area.
     */
    @Test
    public void photoPreviewedAndRecordDeleted() throws Exception {
        // As admin 201 the menus offer edit and delete.
        BabyScreens.signIn(201);
        // a1 is cloned so the seed stays unchanged. Its id is dropped so the insert gives the copy
        // its own id, which is read back later from the same object.
        JSONObject article = (JSONObject) seededRecord().clone();
        article.remove("id");
        // Two comma-separated photo URLs with media_type 2 give the record two images in its grid.
        article.put("media_type", 2);
        article.put("comment_list", new JSONArray());
        article.put("like_list", new JSONArray());
        String host = System.getProperty("mama.host");
        article.put("media_content", host + "/p1.jpg," + host + "/p2.jpg");
        article.put("plain_text", "两张照片");
        // write_time is in seconds and set to now, so the record falls in the current month's
        // list.
        article.put("write_time", System.currentTimeMillis() / 1000);
        backend.Backend.store().insert("baby_articles", article);
        BabyTabTest.HostActivity tab = BabyScreens.setUp(Robolectric.buildActivity(BabyTabTest.HostActivity.class));
        Waits.until(() -> BabyScreens.row(tab, R.id.rv_baby_circle, "两张照片") != null);

        ((ViewGroup) BabyScreens.row(tab, R.id.rv_baby_circle, "两张照片").findViewById(R.id.img_nine)).getChildAt(1).performClick();
        ViewPager pages = BabyScreens.started(BabyRecordPreviewActivity.class).findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());

        // A first-time record written one second before the photo record. article_type 2 and the
        // first-event fields mark it as a first time.
        JSONObject first = BabyScreens.record("b1", "小米第一次翻身", article.getLongValue("write_time") - 1);
        first.put("article_type", 2);
        first.put("first_event_id", "e1");
        first.put("first_event_name", "翻身");
        Calendar now = Calendar.getInstance();
        // The month's list, as the timeline's row of a month opens it.
        ARouter.getInstance().build("/baby/features/main/list").withString("baby_user_id_key", "b1").withString("admin_user_id_key", "201")
                .withBoolean("baby_is_born", true).withInt("type_key", 2).withInt("baby_month", now.get(Calendar.MONTH) + 1)
                .withInt("baby_year", now.get(Calendar.YEAR)).navigation();
        // The route's month comes from Calendar.MONTH, which is zero-based. For March that is 2,
        // plus 1 gives 3.
        BabyRecordListActivity month = BabyScreens.started(BabyRecordListActivity.class);
        Waits.until(() -> BabyScreens.row(month, R.id.rv_result_list, "小米第一次翻身") != null);
        // The row's more button opens the menu from which editAndPublish continues.
        BabyScreens.row(month, R.id.rv_result_list, "小米第一次翻身").findViewById(R.id.btn_more).performClick();
        editAndPublish("小米第一次翻过身了");
        Waits.until(() -> BabyScreens.row(month, R.id.rv_result_list, "小米第一次翻过身了") != null);
        // The details of a record without photos show no photo area above its first time and text.
        BabyScreens.row(month, R.id.rv_result_list, "小米第一次翻过身了").performClick();
        BabyRecordDetailActivity textOnly = BabyScreens.started(BabyRecordDetailActivity.class);
        Waits.until(() -> BabyScreens.shows(textOnly, "小米第一次翻过身了"));
        // A text-only record's details hide the photo area, unlike the photo record's details
        // below.
        assertFalse(textOnly.findViewById(R.id.graphic_view_pager_photo).isShown());

        BabyScreens.row(month, R.id.rv_result_list, "两张照片").performClick();
        BabyRecordDetailActivity detail = BabyScreens.started(BabyRecordDetailActivity.class);
        Waits.until(() -> BabyScreens.shows(detail, "两张照片"));
        assertTrue(detail.findViewById(R.id.graphic_view_pager_photo).isShown());
        detail.findViewById(R.id.btn_more).performClick();
        String text = "两张照片：小米趴在床上抬起头，看见妈妈就笑了，又伸手去抓床边的小熊，抓了好几次才抓到";
        editAndPublish(text);
        // The details show the edit laid out anew, not drawn in the bounds of the old text.
        Waits.until(() -> BabyScreens.shows(detail, text) && !detail.getWindow().getDecorView().isLayoutRequested());
        // The edit must reach both the month list and the tab's timeline, which are open at the
        // same time.
        Waits.until(() -> BabyScreens.row(month, R.id.rv_result_list, text) != null && BabyScreens.row(tab, R.id.rv_baby_circle, text) != null);
        detail.findViewById(R.id.btn_more).performClick();
        BabyPublishRecordActivity edit = BabyScreens.edit();
        Waits.until(() -> BabyScreens.shows(edit, text));
        // Deleting from the edit screen must also close the details beneath it and remove the
        // record from the store and the timeline.
        edit.findViewById(R.id.btn_delete_record).performClick();

        Waits.until(detail::isFinishing);
        assertNull(backend.Backend.store().find("baby_articles", article.get("id")));
        Waits.until(() -> BabyScreens.row(tab, R.id.rv_baby_circle, text) == null);
        // The prefix matches both the first-time record's old text and its edited text, whichever
        // is stored.
        backend.Backend.store().list("baby_articles").removeIf(a -> ((JSONObject) a).getString("plain_text").startsWith("小米第一次"));
    }

    /** A growth record with an empty weight slot opens in the growth editor from its details. */
    @Test
    public void growthRecordWithAnEmptySlotOpensInItsEditor() throws Exception {
        BabyScreens.signIn(201);
        // Growth values are stored as comma-separated slots in the record text, and article_type 3
        // marks a growth record.
        JSONObject growth = BabyScreens.record("b1", "50,,36", System.currentTimeMillis() / 1000);
        growth.put("article_type", 3);
        ARouter.getInstance().build("/baby/features/main/detail").withString("article_id_key", growth.getString("id"))
                .withString("baby_user_id_key", "b1").withString("admin_user_id_key", "201").navigation();
        BabyRecordDetailActivity detail = BabyScreens.started(BabyRecordDetailActivity.class);
        // The details show the last slot with its cm unit.
        Waits.until(() -> BabyScreens.shows(detail, "36cm"));
        detail.findViewById(R.id.btn_more).performClick();
        // The more button shows a popup window, not a dialog, so the window is taken from the
        // application's shadow.
        shadowOf((Application) App.getContext()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_edit).performClick();

        BabyAddRecordActivity editor = BabyScreens.started(BabyAddRecordActivity.class);
        // Filled slots open in the editor formatted with two decimals, so 50 shows as 50.00. The
        // empty slot must not stop the others from filling in.
        assertEquals("50.00", ((EditText) editor.findViewById(R.id.edit_height)).getText().toString());
        assertEquals("36.00", ((EditText) editor.findViewById(R.id.edit_head_size)).getText().toString());
        backend.Backend.store().remove("baby_articles", growth.get("id"));
    }

    /** Opens the edit screen from the menu that a record's 更多 showed, and publishes the text there. */
    private static void editAndPublish(String text) {
        BabyPublishRecordActivity edit = BabyScreens.edit();
        EditText field = edit.findViewById(R.id.edit_record_info);
        // The field is filled with the record's own text first, so the new text is set only after
        // that loading has finished.
        Waits.until(() -> field.length() > 0);
        field.setText(text);
        // The edit screen confirms with menu_confirm, where a new record uses menu_publish.
        Menus.tap(edit, R.id.menu_confirm);
    }
}
