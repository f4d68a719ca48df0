/*
 * Drives LoginActivity against the in-process Backend, starting each test signed out. A test types
 * into one of the view pager's two forms, taps the shared function button, then polls with
 * Waits.until for the screen to finish, for a snackbar text or for a sent code. Success is checked
 * on AccountManager's session and on Backend.store() records. Refusals are checked on field
 * errors, on snackbars and on the absence of a session or user.
 */
package com.teltefen.mama.mine;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.user.LoginActivity;
import com.teltefen.mama.user.VerifyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register with the code that the stand-in sends, and their refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reassigned when a test recreates the screen, so fill and later taps reach the live instance.
     */
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        Backend.start(0);
        MineScreens.signOut();
        login = MineScreens.open("/app/user/login", LoginActivity.class);
    }

    /** Types into the form on a page of the pager: 0 logs in, 1 registers. */
    private void fill(int page, String mobile, String password) {
        // Forms are picked by the pager's child index, so the page number must match the order in
        // which the pager holds its children.
        android.view.View form = ((android.support.v4.view.ViewPager) login.findViewById(R.id.view_pager)).getChildAt(page);
        ((EditText) form.findViewById(R.id.edit_user_account)).setText(mobile);
        ((EditText) form.findViewById(R.id.edit_user_pwd)).setText(password);
    }

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    /** Counts the login events that the screens hear. */
    public static class LoginEvents {
        int heard;

        @Subscribe
        public void onLogin(AccountEvents.LoginSuccessEvent event) {
            heard++;
        }
    }

    @Test
    public void seededUserLogsIn() {
        LoginEvents events = new LoginEvents();
        // Registered before the click, because the event is heard while the login completes;
        // unregistered before asserting so the count can no longer change.
        EventBus.getDefault().register(events);
        fill(0, "13800000001", "mama1234");
        login.findViewById(R.id.btn_function).performClick();
        // The screen finishing marks a successful login; nothing below is checked until then.
        Waits.until(login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("1", AccountManager.getInstance().getUserToken().getUserId());
        // Exactly one event per login; a second post for the same login would fail here.
        assertEquals(1, events.heard);
    }

    /** Recreated, as after a rotation, the screen still logs in with the forms that it shows. */
    @Test
    public void recreatedScreenLogsIn() {
        // A separate controller is built from the same intent so recreate() can be driven, and the
        // field is pointed at the recreated instance before fill uses it.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, login.getIntent()).setup();
        login = screen.recreate().get();
        fill(0, "13800000001", "mama1234");
        login.findViewById(R.id.btn_function).performClick();
        Waits.until(login::isFinishing);
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordAndEmptyMobileAreRefused() {
        // An empty mobile is caught by the screen itself: the field error is read right after the
        // click, with no wait.
        fill(0, "", "mama1234");
        login.findViewById(R.id.btn_function).performClick();
        TextInputLayout account = ((android.view.View) login.findViewById(R.id.view_pager)).findViewById(R.id.text_input_layout_account_root);
        assertEquals(login.getString(R.string.app_error_mobile_phone_null), String.valueOf(account.getError()));
        // Runs the main looper's queued work from the first attempt before the second one starts.
        ShadowLooper.idleMainLooper();

        fill(0, "13800000001", "wrong-password");
        login.findViewById(R.id.btn_function).performClick();
        // The wrong password goes to the backend; the wait ends only when its refusal text shows
        // in the snackbar, and the screen must then stay open with no session.
        Waits.until(() -> "账号或密码错误".equals(MineScreens.snackbar(login)));
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void registerWithTheSentCodeThenWrongCode() {
        // Switches the pager to the register form; idling lets the switch settle before page 1 is
        // filled.
        login.findViewById(R.id.tv_switch_function).performClick();
        ShadowLooper.idleMainLooper();
        fill(1, "13900000002", "secret99");
        ((CheckBox) login.findViewById(R.id.ckb_user_protocol)).setChecked(true);
        login.findViewById(R.id.btn_function).performClick();
        // First waits for the register code record for this mobile, then for the verify screen's
        // intent, which MineScreens.started consumes.
        Waits.until(() -> MineScreens.sentCode("13900000002", "register") != null);
        Waits.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        VerifyActivity verify = MineScreens.started(VerifyActivity.class);

        EditText code = verify.findViewById(R.id.edit_user_validate);
        // Picks a code that cannot match: if the sent code is 0000 it types 1111, otherwise 0000.
        code.setText("0000".equals(MineScreens.sentCode("13900000002", "register")) ? "1111" : "0000");
        verify.findViewById(R.id.btn_validate_finish).performClick();
        Waits.until(() -> "验证码错误".equals(MineScreens.snackbar(verify)));
        assertFalse(verify.isFinishing());
        // No user with this mobile may exist after a wrong code.
        assertNull(Backend.store().first("users", u -> "13900000002".equals(u.getString("mobile"))));
        ShadowLooper.idleMainLooper();

        // The same verify screen, now given the code read back from the backend, must finish with
        // RESULT_OK, create the user and sign in.
        code.setText(MineScreens.sentCode("13900000002", "register"));
        verify.findViewById(R.id.btn_validate_finish).performClick();
        Waits.until(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertNotNull(Backend.store().first("users", u -> "13900000002".equals(u.getString("mobile"))));
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }
}
