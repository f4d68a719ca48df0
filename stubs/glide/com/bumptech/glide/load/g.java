/*
 * Stand-in for Glide 3.7.0's Transformation under the obfuscated build's name load.g: a is
 * transform, getId the cache key. Requests hand it to the real Glide through Bridge.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

public interface g<T> {

    l<T> a(l<T> resource, int outWidth, int outHeight);

    String getId();
}
