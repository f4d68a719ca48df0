package com.teltefen.mama.base.task.glide;

import android.content.Context;

import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;

import java.io.InputStream;

public class UrlModelLoaderFactory implements m<com.bumptech.glide.load.c.d, InputStream> {

    @Override
    public l<com.bumptech.glide.load.c.d, InputStream> a(Context context, com.bumptech.glide.load.c.c_2 multiFactory) {
        // Every request gets a fresh fetcher; the factory keeps no state.
        return new UrlFetcherFactory();
    }

    @Override
    public void dJ() {
    }

    private static class UrlFetcherFactory implements com.bumptech.glide.load.c.b.d<com.bumptech.glide.load.c.d> {

        @Override
        public com.bumptech.glide.load.a.c_2 b(com.bumptech.glide.load.c.d model, int width, int height) {
            return buildFetcher(model, width, height);
        }

        public com.bumptech.glide.load.a.c_2<InputStream> buildFetcher(com.bumptech.glide.load.c.d model, int width, int height) {
            // Width and height are not used; the full image is fetched and sizing is left to
            // Glide.
            return new HttpUrlFetcher(model);
        }

    }
}
