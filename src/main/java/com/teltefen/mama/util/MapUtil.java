package com.teltefen.mama.util;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * Measures and grows the part of the map that is on screen.
 */
public class MapUtil {

    public static boolean containsLatLng(LatLngBounds bounds, LatLng latLng) {
        return bounds.contains(latLng);
    }

    /**
     * The distance in metres from one corner of the bounds to the opposite one.
     */
    public static float diagonalDistance(LatLngBounds bounds) {
        return AMapUtils.calculateLineDistance(bounds.southwest, bounds.northeast);
    }

    /**
     * The bounds grown just enough to hold the place too.
     */
    public static LatLngBounds extendBounds(LatLngBounds bounds, LatLng latLng) {
        return bounds.including(latLng);
    }
}
