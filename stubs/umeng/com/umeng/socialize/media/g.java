/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: a shared image, from a bitmap, a resource or a URL.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class g extends BaseMediaObject {

    public g(Context context, Bitmap bitmap) {
    }

    public g(Context context, int resource) {
    }

    public g(Context context, String url) {
    }
}
