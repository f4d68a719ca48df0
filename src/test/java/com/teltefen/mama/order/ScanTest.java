/*
 * Robolectric tests of the QR-scan screen. Each test signs in, grants the camera permission,
 * routes to the scan screen through ARouter, and feeds decoded text straight into the preview's
 * scan callback, so no camera frame is needed. A web address must lead to the browser screen
 * carrying that address, and any other text must end in a dialog that shows it. Sign-out after
 * each test resets the shared signed-in state for the next one.
 */
package com.teltefen.mama.order;

import android.Manifest;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.browse.BrowseActivity;
import com.teltefen.mama.qrcode.ScanActivity;
import com.yanzhenjie.zbar.camera.CameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void signOut() {
        OrderScreens.signOut();
    }

    @Before
    public void signIn() throws Exception {
        OrderScreens.signIn();
        // The permission is granted before any test starts the scan screen, so its camera preview
        // comes up without a permission request.
        shadowOf((Application) App.getContext()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The camera reads a code: what the preview hands the screen's scan callback. */
    private static void scan(ScanActivity screen, String text) {
        CameraPreview preview = screen.findViewById(R.id.capture_preview);
        // Two private fields are read by reflection, the preview's callback and then the
        // ScanCallback inside it, so renaming either field in the zbar library breaks this helper
        // at run time rather than at compile time.
        Object analysis = ReflectionHelpers.getField(preview, "mPreviewCallback");
        ((ScanCallback) ReflectionHelpers.getField(analysis, "mCallback")).onScanResult(text);
    }

    /** A scanned web address is checked with the server and opens in the browser. */
    @Test
    public void scannedLinkOpensItsPage() {
        ARouter.getInstance().build("/app/qrcode/scan").navigation();
        ScanActivity screen = OrderScreens.started(ScanActivity.class);
        scan(screen, "https://example.org/mama");
        BrowseActivity page = OrderScreens.started(BrowseActivity.class);
        // The address is read under the extra key the browser screen uses for its target page.
        assertEquals("https://example.org/mama", page.getIntent().getStringExtra("KEY_BROWSE_TARGET_URL"));
    }

    /** A code the app does not know shows its text. */
    @Test
    public void unknownCodeShowsItsText() {
        ARouter.getInstance().build("/app/qrcode/scan").navigation();
        ScanActivity screen = OrderScreens.started(ScanActivity.class);
        scan(screen, "hello mama");
        // The dialog appears asynchronously, so the wait polls until the latest dialog exists and
        // its view tree holds the scanned text.
        Waits.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && OrderScreens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "hello mama") != null);
    }
}
