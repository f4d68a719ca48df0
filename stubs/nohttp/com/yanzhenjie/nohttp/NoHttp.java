/*
 * Stand-in for NoHttp's entry class NoHttp (com.yanzhenjie.nohttp, not served): holds the application
 * context and the cookie store, and makes download queues and download requests.
 */
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class NoHttp {

    private static Context context;
    private static final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public static void initialize(Context context) {
        NoHttp.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** The cookies that responses set and requests send back. */
    public static CookieManager sP() {
        return cookieManager;
    }

    /** A download queue running the given number of downloads at once. */
    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    /** A request that downloads url into folder/fileName. */
    public static DownloadRequest createDownloadRequest(String url, String folder, String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, RequestMethod.GET, folder, fileName, isRange, isDeleteOld);
    }
}
