/*
 * Drives the store question screens under Robolectric against a Backend started fresh for each
 * test, and closes every screen afterwards. The first test opens LauncherActivity with a pushed
 * "question" message and reaches ListActivity. Asking from there is a chain of activities started
 * for a result: LoginActivity first, then AskActivity, each result fed back into the list by hand
 * through its shadow. The second test signs in as the store's seller and checks that an empty
 * question and a question to the seller's own store are both refused, and that the backend's
 * question count does not change.
 */
package com.teltefen.mama.store;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.store.question.AskActivity;
import com.teltefen.mama.store.question.ListActivity;
import com.teltefen.mama.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A store's questions, read and asked. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    /** A store's answer pushed to the app opens its questions; asking needs a login first, and the question asked is listed. */
    @Test
    public void questionsOpenedFromAPushedAnswer() {
        // The push extra is a JSON command whose cmd is "question"; the launcher is expected to
        // start ListActivity from it, which StoreScreens.started then picks up.
        StoreScreens.open(Robolectric.buildActivity(LauncherActivity.class, new Intent(App.getContext(), LauncherActivity.class)
                .putExtra("KEY_PUSH_MESSAGE", "{\"function\":\"app\",\"cmd\":\"question\",\"action\":\"1\"}")));
        ListActivity list = StoreScreens.started(ListActivity.class);
        // Both the question and the store's answer to it must be listed before asking.
        Waits.until(() -> StoreScreens.shows(list, "周末营业吗？") && StoreScreens.shows(list, "周末正常营业"));

        // No one is signed in yet, so the ask button starts LoginActivity for a result instead of
        // the ask screen.
        list.findViewById(R.id.btn_ask).performClick();
        Intent login = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signing in directly as PARENT stands in for the login screen; only its OK result is
        // delivered to the list.
        StoreMoreScreens.signIn(StoreMoreScreens.PARENT);
        shadowOf(list).receiveResult(login, Activity.RESULT_OK, null);

        // After a successful login the list starts AskActivity for a result, and its intent is
        // captured so the real screen can be built from it with the same extras.
        Intent askIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AskActivity ask = StoreScreens.open(Robolectric.buildActivity(AskActivity.class, askIntent));
        ((EditText) ask.findViewById(R.id.edt_question)).setText("可以带宝宝进店吗？");
        ask.findViewById(R.id.btn_commit).performClick();
        Waits.until(ask::isFinishing);
        // The ask screen's own result code is passed back to the list, which then shows the new
        // question and the name "Mia" with it.
        shadowOf(list).receiveResult(askIntent, shadowOf(ask).getResultCode(), null);
        Waits.until(() -> StoreScreens.shows(list, "可以带宝宝进店吗？") && StoreScreens.shows(list, "Mia"));
    }

    /** An empty question is not sent; a store's own seller may not ask it. */
    @Test
    public void refusedQuestions() {
        // The question count before anything is asked is kept, so that the end of the test can
        // prove nothing was stored.
        int before = Backend.store().list("store_questions").size();
        StoreMoreScreens.signIn(StoreMoreScreens.SELLER);
        // Store "2" is the store the signed-in seller owns.
        ARouter.getInstance().build("/app/store/question/ask").withString("KEY_INPUT_STORE_ID", "2").navigation();
        AskActivity ask = StoreScreens.started(AskActivity.class);
        ask.findViewById(R.id.btn_commit).performClick();
        // The empty-question toast is asserted right after the click, with no wait.
        assertEquals("请输入你的问题", ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.edt_question)).setText("有停车位吗？");
        ShadowLooper.idleMainLooper(); // the button takes a click again
        ask.findViewById(R.id.btn_commit).performClick();
        // The refusal for asking one's own store is waited for instead, and the screen has to stay
        // open.
        Waits.until(() -> "不能向自己的店铺提问".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ask.isFinishing());
        assertEquals(before, Backend.store().list("store_questions").size());
    }
}
