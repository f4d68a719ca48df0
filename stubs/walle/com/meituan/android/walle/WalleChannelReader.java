// Stand-in for the Walle channel reader (com.meituan.android.walle, not served by any registry).
// Walle reads the market channel that a release build writes into the signed APK; this
// app runs from its classes under Robolectric, with no APK, so there is never a channel and the
// callers fall back to their own default.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    /**
     * The channel written into the app's APK, or null when there is none.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
