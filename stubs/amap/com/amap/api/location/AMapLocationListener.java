/*
 * Stand-in for AMap's location SDK (com.amap.api.location), a device: receives the fixes that
 * AMapLocationClient reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
