/*
 * Robolectric tests of the community's activities: an activity's detail page, its sign-up form,
 * the member's activity list, and likes and comments. Before each test, Community.member(1) starts
 * the backend, turns ButterKnife's click debounce flag back on and saves a session for user 1.
 * After each test, Community.closeAll runs pending work, destroys the opened screens and signs
 * out. Results are checked both on screen, through Community.text, and in the backend's tables.
 */
package com.teltefen.mama.topic;

import android.app.Application;
import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltefen.mama.Menus;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.mine.message.MessageActivity;
import com.teltefen.mama.topic.module.activity.detail.ActivityDetailActivity;
import com.teltefen.mama.topic.module.activity.myactivity.MyActivityListActivity;
import com.teltefen.mama.topic.module.activity.signup.SignupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActivitiesTest {

    @After
    public void closeScreens() {
        Community.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        Community.member(1);
    }

    private static SignupActivity signUp(String name, String phone) {
        // The activity id is a String, so Community.open puts it with withString rather than
        // withInt.
        SignupActivity screen = Community.open("/topic/activity/signup", SignupActivity.class, "activity_id", "1");
        ((EditText) screen.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_contact_phone)).setText(phone);
        // Confirm checks the fields on the click itself; only a valid form goes on to post the
        // join.
        screen.findViewById(R.id.tv_confirm_signup).performClick();
        return screen;
    }

    /** An activity's page shows it and its toolbar's message item opens the messages; signing up puts it in my activities. */
    @Test
    public void signedUpActivityIsInMyActivities() {
        ActivityDetailActivity detail = Community.open("/topic/activity/detail", ActivityDetailActivity.class, "activity_id", "1");
        Waits.until(() -> Community.text(detail).contains("孕妈瑜伽体验课"));
        Menus.tap(detail, R.id.menu_post_message);
        // The message item only starts MessageActivity, and the test reads the recorded intent
        // rather than opening that screen.
        assertEquals(MessageActivity.class.getName(),
                shadowOf((Application) App.getContext()).getNextStartedActivity().getComponent().getClassName());

        signUp("李丽", "13800000001");
        // The join reaches the activity_joins table later than the click, so the test waits for a
        // row for user 1 before asking for my activities.
        Waits.until(() -> Backend.store().first("activity_joins", j -> j.getIntValue("user_id") == 1) != null);

        MyActivityListActivity mine = Community.open("/topic/activity/myactivity", MyActivityListActivity.class);
        Waits.until(() -> Community.text(mine).contains("孕妈瑜伽体验课"));
    }

    /** An activity is liked and commented on its page, and a comment is liked in turn. */
    @Test
    public void activityIsLikedAndCommented() {
        ActivityDetailActivity screen = Community.open("/topic/activity/detail", ActivityDetailActivity.class, "activity_id", "2");
        Waits.until(() -> Community.text(screen).contains("亲子绘本会"));
        screen.findViewById(R.id.view_ding_action).performClick();
        // The like count changes once the backend answers; contentEquals compares the CharSequence
        // without converting it to a String.
        Waits.until(() -> "1".contentEquals(((TextView) screen.findViewById(R.id.tv_ding_num)).getText()));

        screen.findViewById(R.id.view_comment_action).performClick();
        // The comment box opens as a dialog, reached as the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etd_comment)).setText("绘本推荐一下");
        input.findViewById(R.id.btn_send).performClick();
        Waits.until(() -> Community.text(screen).contains("绘本推荐一下"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_comment_num)).getText().toString());

        // showing climbs from the visible comment text up to the main comment view, whose parent
        // also holds that comment's like count.
        TextView likes = ((View) Community.showing(screen, "绘本推荐一下", R.id.view_main_comment).getParent()).findViewById(R.id.tv_comment_ding_num);
        likes.performClick();
        Waits.until(() -> "1".contentEquals(likes.getText()));
    }

    @Test
    public void wrongPhoneIsRefusedOnTheField() {
        SignupActivity screen = signUp("李丽", "12345");
        // The field error is checked straight after the click, with no wait.
        assertEquals(screen.getString(R.string.topic_error_mobile_phone_error),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.text_input_contact_phone)).getError()));
        // The refused phone also leaves no join row behind.
        assertNull(Backend.store().first("activity_joins", j -> "12345".equals(j.getString("mobile"))));
    }
}
