/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: a shared image, from a bitmap, a resource or a URL.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resource) {
    }

    public UMImage(Context context, String url) {
    }
}
