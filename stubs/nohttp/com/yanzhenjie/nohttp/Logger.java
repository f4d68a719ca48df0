/*
 * Stand-in for NoHttp's Logger (com.yanzhenjie.nohttp, not served): writes messages and stack
 * traces to android.util.Log under the tag "NoHttp", with the forms that log a throwable with a
 * message.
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

    /** Logs a message with a throwable's stack trace as an error. */
    public static void e(Throwable e, String message) {
        print(Log.ERROR, message + "\n" + Log.getStackTraceString(e));
    }

    /** Logs a message with a throwable's stack trace as a warning. */
    public static void w(Throwable e, String message) {
        print(Log.WARN, message + "\n" + Log.getStackTraceString(e));
    }

    static void print(int priority, Object message) {
        String text = message instanceof Throwable
                ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        Log.println(priority, TAG, text);
    }
}
