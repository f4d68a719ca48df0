/*
 * Supplies Glide with a model loader that turns each GlideUrl into a new HttpUrlFetcher, so every
 * GlideUrl image request goes through that fetcher. build returns a fresh loader each time, and
 * teardown has nothing to release. The requested width and height are accepted but play no part in
 * the request.
 */
package com.teltefen.mama.base.task.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

public class UrlModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

    @Override
    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
        return new UrlFetcherFactory();
    }

    @Override
    public void teardown() {
    }

    private static class UrlFetcherFactory implements StreamModelLoader<GlideUrl> {

        @Override
        public DataFetcher getResourceFetcher(GlideUrl model, int width, int height) {
            return buildFetcher(model, width, height);
        }

        public DataFetcher<InputStream> buildFetcher(GlideUrl model, int width, int height) {
            return new HttpUrlFetcher(model);
        }

    }
}
