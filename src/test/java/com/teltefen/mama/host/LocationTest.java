/*
 * Drives the location helper under Robolectric and records what its listeners receive. One test
 * registers two listeners, one of them twice, and waits for a single round of fixes. The other
 * runs in continuous mode and stops the helper from inside a listener. It then lets ten seconds of
 * main-looper time pass.
 */
package com.teltefen.mama.host;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.task.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** One fix reaches every listener once, in the order they were added, a listener added twice once. */
    @Test
    public void fixReachesEachListenerOnce() {
        List<String> heard = new ArrayList<>();
        AMapLocationListener first = location -> heard.add("first " + location.getCity());
        AMapLocationListener second = location -> heard.add("second " + location.getErrorCode());
        // This test passes true, unlike the second test, which passes false for continuous mode.
        LocationHelper helper = new LocationHelper(RuntimeEnvironment.getApplication(), true);
        helper.addListener(first);
        helper.addListener(second);
        helper.addListener(first);
        helper.startLocation();
        // The wait ends at two entries, and the exact string asserted next shows no third entry
        // from the duplicate registration of first.
        Waits.until(() -> heard.size() == 2);
        assertEquals("[first 杭州市, second " + AMapLocation.LOCATION_SUCCESS + "]", heard.toString());
    }

    /** In continuous mode fixes go on until a listener stops the helper, then none comes. */
    @Test
    public void listenerStopsContinuousFixes() {
        List<AMapLocation> fixes = new ArrayList<>();
        LocationHelper helper = new LocationHelper(RuntimeEnvironment.getApplication(), false);
        helper.addListener(location -> {
            fixes.add(location);
            if (fixes.size() == 2) helper.stopLocation();
        });
        helper.startLocation();
        // Ten seconds of looper time give any further fix the chance to arrive after the stop, and
        // the count must still be two.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(2, fixes.size());
    }
}
