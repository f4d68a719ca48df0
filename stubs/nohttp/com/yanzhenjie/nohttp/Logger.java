/*
 * Stand-in for NoHttp's Logger (com.yanzhenjie.nohttp, not served): writes messages and stack
 * traces to android.util.Log under the tag "NoHttp".
 */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static final String TAG = "NoHttp";

    public static void v(Object message) {
        print(Log.VERBOSE, message);
    }

    public static void d(Object message) {
        print(Log.DEBUG, message);
    }

    public static void i(Object message) {
        print(Log.INFO, message);
    }

    public static void w(Object message) {
        print(Log.WARN, message);
    }

    public static void e(Object message) {
        print(Log.ERROR, message);
    }

    static void print(int priority, Object message) {
        String text = message instanceof Throwable
                ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        Log.println(priority, TAG, text);
    }
}
