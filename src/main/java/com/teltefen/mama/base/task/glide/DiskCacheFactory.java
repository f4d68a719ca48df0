/*
 * Builds Glide's disk cache as an LRU cache in the account's image cache directory, capped at 1024
 * × 1024 × 500 bytes, which is 500 MiB.
 */
package com.teltefen.mama.base.task.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.teltefen.mama.base.config.AccountManager;

import java.io.File;

public class DiskCacheFactory implements DiskCache.Factory {

    @Override
    public DiskCache build() {
        File cacheLocation = new File(AccountManager.getInstance().imageCacheDir);

        return DiskLruCacheWrapper.get(cacheLocation, 1024 * 1024 * 500);
    }

}
