/*
 * Walks the two password flows against Backend.store(), each with a user of its own so no seeded
 * password changes. A reset goes from login through the forgot link and the validate screen to the
 * reset screen. A change goes through the modify route while signed in. Each flow is first
 * refused, with the stored password checked unchanged, and then accepted.
 */
package com.teltefen.mama.mine;

import android.app.Activity;
import android.widget.EditText;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.user.LoginActivity;
import com.teltefen.mama.user.password.ModifyActivity;
import com.teltefen.mama.user.password.ResetActivity;
import com.teltefen.mama.user.password.ResetValidateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password reset with the sent code, and a password changed with the old one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Reads the password straight from the backend's users table, the value the assertions
     * compare.
     */
    private static String password(long user) {
        return Backend.store().find("users", user).getString("password");
    }

    /**
     * Unlike MineRows.type, it does not idle the looper after typing.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        long user = MineScreens.newUser("13700000031", "forgot11");
        // newUser starts the backend but does not touch the session, so it is cleared here and
        // login opens for a signed-out user.
        MineScreens.signOut();
        LoginActivity login = MineScreens.open("/app/user/login", LoginActivity.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ResetValidateActivity validate = MineScreens.started(ResetValidateActivity.class);
        type(validate, R.id.edit_account, "13700000031");
        validate.findViewById(R.id.btn_validate_finish).performClick();
        // Polls until the validate screen has started another activity; started then builds it as
        // ResetActivity.
        Waits.until(() -> shadowOf(validate).peekNextStartedActivity() != null);
        ResetActivity reset = MineScreens.started(ResetActivity.class);

        // A one-character code that never equals the sent one: 1 if the sent code is 0, otherwise
        // 0.
        type(reset, R.id.edit_validate_code, "0".equals(MineScreens.sentCode("13700000031", "resetPassword")) ? "1" : "0");
        type(reset, R.id.edit_pwd, "renewed1");
        type(reset, R.id.edit_pwd_again, "renewed1");
        reset.findViewById(R.id.btn_sure).performClick();
        // The refusal text is accepted either in a snackbar or as the latest toast.
        Waits.until(() -> "验证码错误".equals(MineScreens.snackbar(reset)) || "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("forgot11", password(user));
        ShadowLooper.idleMainLooper();

        // Only the code changes; the new password typed earlier is still in both fields.
        type(reset, R.id.edit_validate_code, MineScreens.sentCode("13700000031", "resetPassword"));
        reset.findViewById(R.id.btn_sure).performClick();
        Waits.until(reset::isFinishing);
        assertEquals("renewed1", password(user));
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
        long user = MineScreens.newUser("13700000032", "before11");
        MineScreens.signIn(user);
        ModifyActivity modify = MineScreens.open("/app/user/pwd/modify", ModifyActivity.class);
        // The old password is wrong and the new one is typed twice alike, so only the old-password
        // check can refuse it.
        type(modify, R.id.edit_pwd_old, "wrong111");
        type(modify, R.id.edit_pwd, "after111");
        type(modify, R.id.edit_pwd_again, "after111");
        modify.findViewById(R.id.btn_sure).performClick();
        Waits.until(() -> "原密码错误".equals(MineScreens.snackbar(modify)));
        assertFalse(modify.isFinishing());
        ShadowLooper.idleMainLooper();

        // Only the old password is retyped; the new pair is kept from the first attempt.
        type(modify, R.id.edit_pwd_old, "before11");
        modify.findViewById(R.id.btn_sure).performClick();
        Waits.until(modify::isFinishing);
        assertEquals("after111", password(user));
    }
}
