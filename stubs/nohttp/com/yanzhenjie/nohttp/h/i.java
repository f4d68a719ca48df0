/*
 * Stand-in for NoHttp's NetUtils (com.yanzhenjie.nohttp.h, not served): whether the device has a
 * connected network, of any kind or of one kind.
 */
package com.yanzhenjie.nohttp.h;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yanzhenjie.nohttp.NoHttp;

public class i {

    public enum a_2 {
        Wifi, Mobile
    }

    public static boolean tF() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean a(a_2 type) {
        NetworkInfo info = activeNetwork();
        int wanted = type == a_2.Wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        return info != null && info.isConnected() && info.getType() == wanted;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) NoHttp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
