/*
 * Stand-in for Glide 3.7.0's RequestListener under the obfuscated build's name g.f: the first a is
 * onException, the second onResourceReady; true means the listener handled it.
 */
package com.bumptech.glide.g;

import com.bumptech.glide.g.b.l;

public interface f<T, R> {

    boolean a(Exception e, T model, l<R> target, boolean isFirstResource);

    boolean a(R resource, T model, l<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
