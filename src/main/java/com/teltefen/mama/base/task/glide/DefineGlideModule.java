package com.teltefen.mama.base.task.glide;

import android.content.Context;

import com.bumptech.glide.i_2;
import com.bumptech.glide.j;
import com.yanzhenjie.nohttp.Logger;

import java.io.InputStream;

public class DefineGlideModule implements com.bumptech.glide.e.a_2 {

    @Override
    public void a(Context context, j builder) {
        Logger.i("Glide, initialize params.");

        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory at the cost of alpha
        // and colour depth.
        builder
                .a(new DiskCacheFactory())                                  // Set disk cache.
                .a(com.bumptech.glide.load.a_2.PREFER_RGB_565);             // Decode bitmaps as RGB_565.
    }

    @Override
    public void a(Context context, i_2 registry) {
        Logger.i("Glide, register components.");

        // Routes URL models through the custom loader so images are fetched with this HTTP client.
        registry.a(com.bumptech.glide.load.c.d.class, InputStream.class, new UrlModelLoaderFactory());
    }
}
