/*
 * Stand-in for NoHttp's NetUtils (com.yanzhenjie.nohttp.tools, not served): whether the device has
 * a connected network, of any kind or of one kind.
 */
package com.yanzhenjie.nohttp.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yanzhenjie.nohttp.NoHttp;

public class NetUtils {

    public enum NetType {
        Wifi, Mobile
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(NetType type) {
        NetworkInfo info = activeNetwork();
        int wanted = type == NetType.Wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        return info != null && info.isConnected() && info.getType() == wanted;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) NoHttp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
