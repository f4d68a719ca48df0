/*
 * Stand-in for Glide 3.7.0's DiskCache under the obfuscated build's name load.b.b.a_2, with its
 * Factory as a_3 (ds is build).
 */
package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.engine.cache.DiskCache;

public interface a_2 extends DiskCache {

    interface a_3 {
        a_2 ds();
    }
}
