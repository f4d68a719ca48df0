/*
 * Stand-in for NoHttp's Logger under its short name i (com.yanzhenjie.nohttp, not served), with
 * the forms that log a throwable.
 */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class i extends Logger {

    /** Logs a throwable's stack trace as an error. */
    public static void j(Throwable e) {
        e(e);
    }

    /** Logs a message with a throwable's stack trace as an error. */
    public static void a(Throwable e, String message) {
        print(Log.ERROR, message + "\n" + Log.getStackTraceString(e));
    }

    /** Logs a message with a throwable's stack trace as a warning. */
    public static void b(Throwable e, String message) {
        print(Log.WARN, message + "\n" + Log.getStackTraceString(e));
    }
}
