/*
 * Answers connectivity questions from the ConnectivityManager's active network, and both methods
 * return false when the service or the active network info is null.
 */
package com.leo.player.media.util;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Helper for network related operation
 *
 */

public final class NetworkUtils {
    public static boolean isWifi(Context context){
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null){
            return false;
        }
        // Only a Wi-Fi active network counts, so a device whose active network is mobile data
        // returns false even if Wi-Fi is also available.
        boolean isWiFi = cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;

        return isWiFi;
    }

    /** Whether any network is connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that is present but still connecting reports false here.
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
