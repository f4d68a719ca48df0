/*
 * Covers changing the signed-in user's phone and binding a phone to a social sign-in, each with a
 * fresh user or mobile in Backend.store(). Codes are sent by tapping resend and read back from the
 * backend's codes table by mobile and operation, so each step looks up its own operation: verify,
 * changeMobile or bindMobile. Field errors are read right after the tap, and backend refusals are
 * polled in the snackbar. Success is the screen finishing or ChangeFragment taking over the frame.
 */
package com.teltefen.mama.mine;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.user.LoginActivity;
import com.teltefen.mama.user.account.AccountActivity;
import com.teltefen.mama.user.phone.BindPhoneActivity;
import com.teltefen.mama.user.phone.ChangeFragment;
import com.teltefen.mama.user.phone.ChangePhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone number changed from the account screen, and one bound to a social account. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }


    /** Taps send, waits for the code that the server sent and types it. */
    private static void sendAndTypeCode(Activity screen, String mobile, String operation) {
        // The code is read only after its record exists in the codes table.
        screen.findViewById(R.id.btn_resend_code).performClick();
        Waits.until(() -> MineScreens.sentCode(mobile, operation) != null);
        MineRows.type(screen, R.id.edit_validate_code, MineScreens.sentCode(mobile, operation));
    }

    @Test
    public void phoneIsChangedFromTheAccount() throws Exception {
        long user = MineScreens.newUser("13700000038", "phone38");
        MineScreens.signIn(user);
        // Reached through the mine tab's account row, as a user would reach it; MineRows.open
        // closes the tab afterwards.
        AccountActivity account = MineRows.open(R.id.layout_account_safe, AccountActivity.class);
        account.findViewById(R.id.layout_phone_root).performClick();
        ChangePhoneActivity change = MineScreens.started(ChangePhoneActivity.class);
        TextView current = change.findViewById(R.id.tv_account);
        // Waits until the screen shows the signed-in user's current mobile.
        Waits.until(() -> current.getText().toString().contains("13700000038"));

        // The first step verifies the old number with a code for operation verify; success swaps
        // ChangeFragment into frame_content.
        sendAndTypeCode(change, "13700000038", "verify");
        change.findViewById(R.id.btn_sure).performClick();
        Waits.until(() -> change.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof ChangeFragment);

        MineRows.type(change, R.id.edit_account, "13700000039");
        // The second step sends the code to the new number under changeMobile, so the lookup uses
        // the new mobile too.
        sendAndTypeCode(change, "13700000039", "changeMobile");
        change.findViewById(R.id.btn_sure).performClick();
        Waits.until(change::isFinishing);
        // The stored user's mobile must now be the new number.
        assertEquals("13700000039", Backend.store().find("users", user).getString("mobile"));
    }

    /** An empty code is refused on the screen and a wrong one by the server; the right one still passes. */
    @Test
    public void verifyRefusesEmptyAndWrongCodes() throws Exception {
        MineScreens.signIn(MineScreens.newUser("13700000041", "phone41"));
        ChangePhoneActivity change = MineScreens.open("/app/user/phone/change", ChangePhoneActivity.class);
        TextView current = change.findViewById(R.id.tv_account);
        Waits.until(() -> current.getText().toString().contains("13700000041"));

        // No code typed: the error on the code field is read right after the click, without
        // waiting.
        change.findViewById(R.id.btn_sure).performClick();
        TextInputLayout code = change.findViewById(R.id.text_input_layout_validate_code);
        assertEquals(change.getString(R.string.app_validate_code_null), String.valueOf(code.getError()));

        ShadowLooper.idleMainLooper();
        change.findViewById(R.id.btn_resend_code).performClick();
        Waits.until(() -> MineScreens.sentCode("13700000041", "verify") != null);
        // A fixed code is typed in place of the sent one; the backend's refusal keeps the first
        // step in place, so no ChangeFragment appears.
        MineRows.type(change, R.id.edit_validate_code, "0000");
        change.findViewById(R.id.btn_sure).performClick();
        Waits.until(() -> "验证码错误".equals(MineScreens.snackbar(change)));
        assertFalse(change.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof ChangeFragment);

        // The right code on the same screen still passes to ChangeFragment after a refusal.
        MineRows.type(change, R.id.edit_validate_code, MineScreens.sentCode("13700000041", "verify"));
        change.findViewById(R.id.btn_sure).performClick();
        Waits.until(() -> change.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof ChangeFragment);
    }

    /** A social sign-in that no user holds opens the bind screen; the bound phone signs in. */
    @Test
    public void socialAccountIsBoundToAPhone() throws Exception {
        Backend.start(0);
        LoginActivity login = MineScreens.open("/app/user/login", LoginActivity.class);
        // Reports a social sign-in that no user holds, with union id, open id and type 1; the type
        // later appears as the key "1" in the user's social object.
        login.onSocialUnbound("wx-union-40", "wx-open-40", 1);
        BindPhoneActivity bind = MineScreens.started(BindPhoneActivity.class);
        MineRows.type(bind, R.id.edit_account, "13700000040");
        MineRows.type(bind, R.id.edit_pwd, "bind040");
        // Mismatched passwords are refused on the screen, with the error on the confirm field.
        MineRows.type(bind, R.id.edit_pwd_again, "bind041");
        bind.findViewById(R.id.btn_sure).performClick();
        TextInputLayout again = bind.findViewById(R.id.text_input_layout_pwd_again);
        assertEquals(bind.getString(R.string.app_error_pwd_again_error), String.valueOf(again.getError()));
        ShadowLooper.idleMainLooper();

        MineRows.type(bind, R.id.edit_pwd_again, "bind040");
        // The confirm field is corrected, then a bindMobile code is sent to the new mobile and
        // typed.
        sendAndTypeCode(bind, "13700000040", "bindMobile");
        bind.findViewById(R.id.btn_sure).performClick();
        Waits.until(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The new user with this mobile must store the union id in its social object under key
        // "1".
        assertEquals("wx-union-40", Backend.store().first("users", u -> "13700000040".equals(u.getString("mobile")))
                .getJSONObject("social").getString("1"));
    }
}
