/*
 * Stand-in for Glide 3.7.0's ModelLoaderFactory under the obfuscated build's name load.c.m: a is
 * build, dJ teardown.
 */
package com.bumptech.glide.load.c;

import android.content.Context;

public interface m<T, Y> {

    l<T, Y> a(Context context, c_2 factories);

    void dJ();
}
