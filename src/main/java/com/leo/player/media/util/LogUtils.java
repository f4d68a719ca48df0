/*
 * Both methods drop the message unless the static debugEnabled flag is true, and that flag starts
 * out false.
 */
package com.leo.player.media.util;

import android.util.Log;

/**
 * Log helper
 *
 */

public final class LogUtils {
    private static boolean debugEnabled = false;

    public static void debug(String tag, String message) {
        if (!debugEnabled) {
            return;
        }
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        if (!debugEnabled) {
            return;
        }
        Log.e(tag, message);
    }
}
