package com.teltefen.mama.base.task.glide;

import com.bumptech.glide.load.b.b.e;
import com.teltefen.mama.base.config.AccountManager;

import java.io.File;

public class DiskCacheFactory implements com.bumptech.glide.load.b.b.a_2.a_3 {

    @Override
    public com.bumptech.glide.load.b.b.a_2 ds() {
        File cacheLocation = new File(AccountManager.getInstance().imageCacheDir);

        // Cache limit of 1024 * 1024 * 500 bytes, that is 500 MB.
        return e.a(cacheLocation, 1024 * 1024 * 500);
    }

}
