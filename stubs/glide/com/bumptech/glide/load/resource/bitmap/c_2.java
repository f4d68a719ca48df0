/*
 * Stand-in for Glide 3.7.0's BitmapResource under the obfuscated build's name
 * load.resource.bitmap.c_2: a is obtain, a resource that returns the bitmap to the pool when
 * recycled (null for a null bitmap).
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.Bridge;
import com.bumptech.glide.load.b.l;

public class c_2 {

    @SuppressWarnings("unchecked")
    public static l<Bitmap> a(Bitmap bitmap, com.bumptech.glide.load.b.a.c_2 pool) {
        return Bridge.as(l.class, BitmapResource.obtain(bitmap, pool.pool));
    }
}
