/*
 * Stand-in for NoHttp's entry class (com.yanzhenjie.nohttp, not served): holds the application
 * context and the cookie store, and makes download queues and download requests.
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.e.c_2;
import com.yanzhenjie.nohttp.e.d;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class l {

    private static Context context;
    private static final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public static void initialize(Context context) {
        l.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** The cookies that responses set and requests send back. */
    public static CookieManager sP() {
        return cookieManager;
    }

    /** A download queue running the given number of downloads at once. */
    public static c_2 dC(int threadPoolSize) {
        return new c_2(threadPoolSize);
    }

    /** A request that downloads url into folder/fileName. */
    public static d a(String url, String folder, String fileName, boolean isRange, boolean isDeleteOld) {
        return new d(url, RequestMethod.GET, folder, fileName, isRange, isDeleteOld);
    }
}
