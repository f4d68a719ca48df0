/*
 * Checks under Robolectric that App.getContext() is the very Application the runtime created, and
 * that the package manager resolves this package's MAIN and LAUNCHER intent to SplashActivity,
 * compared by class name.
 */
package com.teltefen.mama;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.teltefen.mama.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appRunsUnderItsApplicationWithSplashAsLauncher() {
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        // setPackage limits the lookup to this package's own activities, so launcher activities of
        // other packages cannot match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.teltefen.mama");
        ResolveInfo launcher = App.getContext().getPackageManager().resolveActivity(main, 0);
        assertEquals("com.teltefen.mama.splash.SplashActivity", launcher.activityInfo.name);
    }
}
