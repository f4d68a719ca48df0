/*
 * Stand-in for NoHttp's user agent (com.yanzhenjie.nohttp, not served): the User-Agent that
 * requests and the web view send.
 */
package com.yanzhenjie.nohttp;

import android.os.Build;

import java.util.Locale;

public class w {

    public static String sU() {
        return String.format(Locale.US, "Mozilla/5.0 (Linux; U; Android %s; %s Build/%s) NoHttp",
                Build.VERSION.RELEASE, Build.MODEL, Build.ID);
    }
}
