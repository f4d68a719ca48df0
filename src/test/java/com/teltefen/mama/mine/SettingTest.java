/*
 * Signs in user 1 before the test and signs out after it, then drives the settings screen through
 * clearing the image cache and logging out. The cache directory is emptied and seeded with one 1
 * MB file, so the shown cache size is known. Clearing must delete that file and reset the size.
 * Confirming sign-out in its dialog must end the session and close the screen.
 */
package com.teltefen.mama.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.mine.setting.SettingActivity;
import com.yanzhenjie.nohttp.tools.IOUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen clears the image cache and logs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Every test here starts signed in as user 1, since the settings screen is reached by a
     * signed-in user.
     */
    @Before
    public void signIn() throws Exception {
        MineScreens.signIn(1);
    }

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    @Test
    public void clearsTheCacheThenLogsOut() throws Exception {
        // Runs the app's setup before the cache path is read from AccountManager, so the directory
        // used is the one the app uses.
        App.getInstance().initializeMust();
        // The pictures that earlier screens left in the image cache (Glide's) count too: it starts empty.
        File images = new File(AccountManager.getInstance().cacheImageDir);
        // Deleting and recreating the directory leaves the test file as its only content, so
        // leftovers from earlier screens don't change the size.
        IOUtils.delFileOrFolder(images.getPath());
        images.mkdirs();
        File cached = new File(images, "cached.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 1024 * 1024 = 1,048,576 zero bytes, exactly one megabyte. That amount should
            // read as "1.00M" or "1M".
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity setting = MineScreens.open("/app/mine/setting", SettingActivity.class);
        TextView size = setting.findViewById(R.id.tv_cache);
        // Either format of one megabyte is accepted, since the check does not fix how the size is
        // rounded.
        Waits.until(() -> "1.00M".equals(size.getText().toString()) || "1M".equals(size.getText().toString()));

        setting.findViewById(R.id.layout_cache).performClick();
        // Both the file's removal and a size text starting with "0" are required, so clearing must
        // touch the disk and the label.
        Waits.until(() -> !cached.exists() && size.getText().toString().startsWith("0"));
        // Runs the pending main-looper work left by the clear before the sign-out button is
        // pressed.
        ShadowLooper.idleMainLooper();

        setting.findViewById(R.id.btn_sign_out).performClick();
        // The latest dialog is the sign-out confirmation just opened by the button; its positive
        // button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After confirming, the account reports no login and the settings screen is finishing.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(setting.isFinishing());
    }
}
