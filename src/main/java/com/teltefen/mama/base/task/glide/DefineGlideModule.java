/*
 * A Glide module that customises the image loader at start-up. applyOptions sets the disk cache
 * factory and prefers RGB_565 decoding. registerComponents routes GlideUrl loads through
 * UrlModelLoaderFactory, so those network images are fetched by HttpUrlFetcher.
 */
package com.teltefen.mama.base.task.glide;

import android.content.Context;

import com.yanzhenjie.nohttp.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class DefineGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Logger.i("Glide, initialize params.");

        builder
                .setDiskCache(new DiskCacheFactory())                       // Set disk cache.
                .setDecodeFormat(DecodeFormat.PREFER_RGB_565);              // Decode bitmaps as RGB_565.
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        Logger.i("Glide, register components.");

        // Pairs GlideUrl models with InputStream data through this factory.
        registry.register(GlideUrl.class, InputStream.class, new UrlModelLoaderFactory());
    }
}
