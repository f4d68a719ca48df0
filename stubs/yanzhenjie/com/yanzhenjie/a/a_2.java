/*
 * Stand-in for the media scanner under the obfuscated build's name com.yanzhenjie.a.a_2
 * (com.yanzhenjie:mediascanner is not served): cM hands a file to the system's media scanner, so
 * that a saved image shows in the gallery.
 */
package com.yanzhenjie.a;

import android.content.Context;
import android.media.MediaScannerConnection;

public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void cM(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
