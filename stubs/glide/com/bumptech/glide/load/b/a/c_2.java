/*
 * Stand-in for Glide 3.7.0's BitmapPool under the obfuscated build's name load.b.a.c_2: b is get,
 * a cleared bitmap of that size from the real pool, or null when none fits.
 */
package com.bumptech.glide.load.b.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class c_2 {

    public final BitmapPool pool;

    public c_2(BitmapPool pool) {
        this.pool = pool;
    }

    public Bitmap b(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
