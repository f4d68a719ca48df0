/*
 * Stand-in for Glide 3.7.0's DiskLruCacheWrapper under the obfuscated build's name load.b.b.e: a
 * is get, the real disk cache in that folder with that many bytes at most.
 */
package com.bumptech.glide.load.b.b;

import com.bumptech.glide.Bridge;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public class e {

    public static a_2 a(File directory, int maxSize) {
        return Bridge.as(a_2.class, DiskLruCacheWrapper.get(directory, maxSize));
    }
}
