/*
 * Each test gets a fresh user, created and signed in before it and signed out after it. A test
 * opens an account screen by route through MineScreens and acts through the dialog a tap brings
 * up. It then waits with Waits.until for the server's answer to reach the screen, and finally
 * checks the record in the Backend store as well as the view.
 */
package com.teltefen.mama.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.user.account.AccountActivity;
import com.teltefen.mama.user.account.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The profile's nickname edited, and the account's phone and social bindings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Id of the user made in signIn, which the tests use to read and seed that user's stored
     * record.
     */
    private long user;

    @Before
    public void signIn() throws Exception {
        user = MineScreens.newUser("13700000033", "account1");
        MineScreens.signIn(user);
    }

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    @Test
    public void nicknameIsEdited() {
        ProfileActivity profile = MineScreens.open("/app/user/account/profile", ProfileActivity.class);
        TextView nick = profile.findViewById(R.id.tv_nick_content);
        // Before any edit the nickname field is expected to show the user's phone number, and
        // waiting for it also waits for the profile to load.
        Waits.until(() -> "13700000033".contentEquals(nick.getText()));
        profile.findViewById(R.id.layout_nick_root).performClick();
        // The nickname row's tap opens a prompt, which is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_prompt)).setText("Mia");
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> "Mia".contentEquals(nick.getText()));
        // The edit must reach the store too, not only the screen.
        assertEquals("Mia", Backend.store().find("users", user).getString("nickname"));
    }

    /** The account shows the masked phone and a bound Weibo account, which is unbound once confirmed. */
    @Test
    public void socialAccountIsUnbound() {
        // The binding is put straight into the stored user before the screen opens, so the first
        // load already sees it as bound.
        JSONObject social = new JSONObject();
        social.put("3", "weibo-uid");
        Backend.store().find("users", user).put("social", social);
        AccountActivity account = MineScreens.open("/app/user/account", AccountActivity.class);
        SwitchCompat weibo = account.findViewById(R.id.switch_weibo);
        Waits.until(weibo::isChecked);
        // The middle four digits of the phone are masked: 13700000033 becomes 137****0033.
        assertEquals("137****0033", ((TextView) account.findViewById(R.id.tv_phone_content)).getText().toString());

        weibo.performClick();
        // Runs the main looper so the confirmation dialog opened by the switch is shown before it
        // is fetched.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Watches the same map that was put into the stored user, which empties once the server
        // drops the binding.
        Waits.until(() -> social.isEmpty());
        assertFalse(weibo.isChecked());
    }
}
