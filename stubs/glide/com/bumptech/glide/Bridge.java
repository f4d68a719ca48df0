/*
 * Part of the Glide 3.7.0 stand-ins (stubs/glide): turns the obfuscated build's types into the real
 * Glide's and back, so that the app's module, loader, fetcher, transformations and listeners run
 * inside the real Glide.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.g.f;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.a.c_2;
import com.bumptech.glide.load.c.d;
import com.bumptech.glide.load.c.m;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Bridge {

    private Bridge() {
    }

    /** The real object seen as the obfuscated interface that extends its real one. */
    public static <T> T as(Class<T> type, Object real) {
        if (real == null || type.isInstance(real)) return (T) real;
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            try {
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    static <Z> Transformation<Z> transformation(final g<Z> transformation) {
        return new Transformation<Z>() {
            @Override
            public Resource<Z> transform(Resource<Z> resource, int outWidth, int outHeight) {
                return transformation.a(as(com.bumptech.glide.load.b.l.class, resource), outWidth, outHeight);
            }

            @Override
            public String getId() {
                return transformation.getId();
            }
        };
    }

    static RequestListener listener(final f listener) {
        return new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                return listener.a(e, model, as(com.bumptech.glide.g.b.l.class, target), isFirstResource);
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
                    boolean isFirstResource) {
                return listener.a(resource, model, as(com.bumptech.glide.g.b.l.class, target), isFromMemoryCache,
                        isFirstResource);
            }
        };
    }

    static <T, Y> ModelLoaderFactory factory(final m<T, Y> factory) {
        return new ModelLoaderFactory() {
            @Override
            public ModelLoader build(Context context, GenericLoaderFactory factories) {
                final com.bumptech.glide.load.c.l<T, Y> loader = factory.a(context, new com.bumptech.glide.load.c.c_2(factories));
                return (model, width, height) -> {
                    Object given = model instanceof GlideUrl && !(model instanceof d) ? new d((GlideUrl) model) : model;
                    return fetcher(loader.b((T) given, width, height));
                };
            }

            @Override
            public void teardown() {
                factory.dJ();
            }
        };
    }

    private static <Y> DataFetcher<Y> fetcher(final c_2<Y> fetcher) {
        return new DataFetcher<Y>() {
            @Override
            public Y loadData(Priority priority) throws Exception {
                return fetcher.e(k.of(priority));
            }

            @Override
            public void cleanup() {
                fetcher.cleanup();
            }

            @Override
            public String getId() {
                return fetcher.getId();
            }

            @Override
            public void cancel() {
                fetcher.cancel();
            }
        };
    }
}
