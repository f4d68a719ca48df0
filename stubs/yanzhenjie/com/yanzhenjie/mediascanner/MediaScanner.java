/*
 * Stand-in for yanzhenjie's MediaScanner (com.yanzhenjie:mediascanner, which Album 2.1.3 names and
 * no registry serves): scan hands a file to the system's media scanner, so that a new photo shows
 * in the gallery.
 */
package com.yanzhenjie.mediascanner;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scan(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
