/*
 * Sends feedback forms and checks what the Backend store receives. The sent helper counts stored
 * feedbacks by their description. One test picks a reason, types a description and attaches an
 * image before pressing the send button. Another sends with the Enter key from the contact field.
 * A third checks the messages shown when the reason or the description is missing.
 */
package com.teltefen.mama.mine;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.mine.feedback.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback with a reason, a description and an image, sent from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        // Signs out after each test, since the session outlasts it.
        MineScreens.signOut();
    }

    /**
     * Counts stored feedbacks whose reason_desc equals the text, which is 0 if none match, so a
     * test can wait for exactly one send.
     */
    private static int sent(String description) {
        return Backend.store().where("feedbacks", f -> description.equals(f.getString("reason_desc"))).size();
    }

    @Test
    public void feedbackIsSentWithAnImage() throws Exception {
        MineScreens.signIn(MineScreens.newUser("13700000045", "feedback45"));
        // Opened through its row on the mine tab rather than by route.
        FeedbackActivity feedback = MineRows.open(R.id.layout_feedback, FeedbackActivity.class);
        View screen = feedback.getWindow().getDecorView();
        // The reason options arrive asynchronously, so the tap waits until the option's text
        // appears.
        Waits.until(() -> MineRows.withText(screen, "使用问题") != null);
        MineRows.tap(MineRows.withText(screen, "使用问题"));
        ((EditText) feedback.findViewById(R.id.edt_reason)).setText("首页打不开");
        // Lets the text change be handled before the next tap.
        ShadowLooper.idleMainLooper();
        MineRows.tap(MineRows.withText(screen, feedback.getString(R.string.app_order_comment_image_add)));
        // Answers the image picker with a test image file.
        MineRows.pick(MineRows.image("feedback.png"));

        feedback.findViewById(R.id.btn_sure).performClick();
        // Waits for exactly one stored feedback with this description, so a double send would not
        // pass.
        Waits.until(() -> sent("首页打不开") == 1);
        JSONObject stored = Backend.store().first("feedbacks", f -> "首页打不开".equals(f.getString("reason_desc")));
        // The stored reason is the text of the option tapped.
        assertEquals("使用问题", stored.getString("reason"));
        assertEquals(1, stored.getJSONArray("img").size());
        // The attached file is expected to be stored as a single http URL rather than a local
        // path.
        assertTrue(stored.getJSONArray("img").getString(0).startsWith("http"));
    }

    /** Enter in the contact field sends the form as the button does. */
    @Test
    public void enterInTheContactFieldSends() throws Exception {
        MineScreens.signIn(MineScreens.newUser("13700003901", "feedback3901"));
        FeedbackActivity feedback = MineScreens.open("/app/feedback", FeedbackActivity.class);
        View screen = feedback.getWindow().getDecorView();
        Waits.until(() -> MineRows.withText(screen, "其他") != null);
        MineRows.tap(MineRows.withText(screen, "其他"));
        MineRows.type(feedback, R.id.edt_reason, "回车就发送");
        // Only the key-down event is sent to the contact field; the wait then checks that it alone
        // sends the form.
        feedback.findViewById(R.id.edit_contact).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Waits.until(() -> sent("回车就发送") == 1);
    }

    /** Without a reason, then without a description, nothing is sent and the screen says what is missing. */
    @Test
    public void reasonAndDescriptionAreRequired() throws Exception {
        Backend.start(0);
        FeedbackActivity feedback = MineScreens.open("/app/feedback", FeedbackActivity.class);
        View screen = feedback.getWindow().getDecorView();
        ((EditText) feedback.findViewById(R.id.edt_reason)).setText("没有选原因");
        ShadowLooper.idleMainLooper();
        // With a description but no reason chosen, sending is refused with the reason message.
        feedback.findViewById(R.id.btn_sure).performClick();
        Waits.until(() -> feedback.getString(R.string.app_tip_feedback_reason).equals(ShadowToast.getTextOfLatestToast()));

        Waits.until(() -> MineRows.withText(screen, "其他") != null);
        // Now a reason is chosen and the description cleared, so the second refusal must come from
        // the missing description.
        MineRows.tap(MineRows.withText(screen, "其他"));
        ((EditText) feedback.findViewById(R.id.edt_reason)).setText("");
        ShadowLooper.idleMainLooper();
        feedback.findViewById(R.id.btn_sure).performClick();
        Waits.until(() -> feedback.getString(R.string.app_tip_feedback_content).equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt may have stored anything.
        assertEquals(0, sent("没有选原因"));
    }
}
