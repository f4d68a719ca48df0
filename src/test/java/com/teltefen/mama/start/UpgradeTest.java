/*
 * Checks the in-app upgrade check against the local backend. An UpgradeEventHandler is created,
 * given an UpgradeDialog hosted by a guide screen, and started. The dialog offers the server's
 * version, and its upgrade button starts the download. Two tests shape the server's answer by
 * editing the second row of app_versions and put it back in a finally block. Every handler is
 * released with onDestroy at the end.
 */
package com.teltefen.mama.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.splash.GuideActivity;
import com.teltefen.mama.upgrade.UpgradeDialog;
import com.teltefen.mama.upgrade.UpgradeEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        App.getInstance().initializeMust();
        // The guide screen only serves as the host activity that the UpgradeDialog is built with.
        activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /** A newer version on the server is offered, and its package is downloaded. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        UpgradeEventHandler handler = UpgradeEventHandler.create("test").setUpgradeView(new UpgradeDialog(activity));
        handler.start();
        // The dialog appears only after the check has answered, so the test waits until it is
        // showing rather than asserting right after start().
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.5.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());

        dialog.findViewById(R.id.btn_upgrade).performClick();
        // The install button becomes visible only when the download has finished, so the file
        // check below sees the complete package.
        Waits.until(() -> dialog.findViewById(R.id.btn_install).getVisibility() == View.VISIBLE);
        // Only files whose names start with the package prefix are counted, so other files in the
        // download directory don't change the count. Exactly one such file, 131072 bytes long,
        // must exist.
        File[] files = new File(AccountManager.getInstance().downloadDir).listFiles((d, name) -> name.startsWith("mama250_"));
        assertEquals(1, files.length);
        assertEquals(131072, files[0].length());
        handler.onDestroy();
    }

    /** A package that can't be had ends the download with an error and a retry. */
    @Test
    public void failedDownloadOffersRetry() {
        UpgradeEventHandler handler = UpgradeEventHandler.create("test").setUpgradeView(new UpgradeDialog(activity));
        handler.start();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row is kept so the finally block can put it back at the same index. It is removed
        // after the dialog is up, so the offer has been made but the download can't get the
        // package.
        JSONObject version = Backend.store().list("app_versions").getJSONObject(1);
        Backend.store().list("app_versions").remove(1);
        try {
            dialog.findViewById(R.id.btn_upgrade).performClick();
            Waits.until(() -> dialog.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_download_error).getVisibility());
        } finally {
            Backend.store().list("app_versions").add(1, version);
            handler.onDestroy();
        }
    }

    /** With no newer enabled version, nothing is offered and the user is told so. */
    @Test
    public void noNewerVersionIsTold() {
        // Disabling the second version row leaves no newer enabled version for the check to offer.
        Backend.store().list("app_versions").getJSONObject(1).put("enabled", 0);
        try {
            UpgradeEventHandler handler = UpgradeEventHandler.create("test").setUpgradeView(new UpgradeDialog(activity));
            handler.start();
            Waits.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // getLatestDialog is null only if no dialog was shown during this test.
            assertNull(ShadowDialog.getLatestDialog());
            handler.onDestroy();
        } finally {
            Backend.store().list("app_versions").getJSONObject(1).put("enabled", 1);
        }
    }
}
