/*
 * Wraps one location client and fans its updates out to any number of listeners. The constructor
 * sets up high-accuracy positioning with address lookup, Wi-Fi scanning, no location cache and no
 * mock locations, either as a single fix or repeating. Callers add listeners and call
 * startLocation. stopLocation ends the instance's use: it clears listeners, unregisters the
 * internal listener and destroys the client.
 */
package com.teltefen.mama.base.task;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    private AMapLocationClient locationClient;
    private List<AMapLocationListener> listeners = new ArrayList<>();

    public LocationHelper(Context context, boolean onceLocationOption) {
        // The application context is passed so the client does not keep an Activity alive.
        locationClient = new AMapLocationClient(context.getApplicationContext());

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setMockEnable(false);
        // onceLocationOption chooses a single fix; when it is false, fixes repeat at the 2000 ms
        // interval set below.
        option.setOnceLocation(onceLocationOption);
        option.setOnceLocationLatest(true);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setWifiScan(true);
        option.setLocationCacheEnable(false);
        // Network timeout for the location request, in milliseconds.
        option.setHttpTimeOut(10000);

        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
    }

    public void addListener(AMapLocationListener listener) {
        // A listener already in the list is not added again, so it is called once per update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    public void stopLocation() {
        // Listeners are cleared before the client is stopped, so no listener hears of updates
        // after this call.
        listeners.clear();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Fans one callback out to every registered listener in the order they were added. A
            // listener may stop the helper, which clears the list, so a copy is walked.
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };
}
