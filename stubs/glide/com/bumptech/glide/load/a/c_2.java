/*
 * Stand-in for Glide 3.7.0's DataFetcher under the obfuscated build's name load.a.c_2: e is
 * loadData.
 */
package com.bumptech.glide.load.a;

import com.bumptech.glide.k;

public interface c_2<T> {

    T e(k priority) throws Exception;

    void cleanup();

    String getId();

    void cancel();
}
