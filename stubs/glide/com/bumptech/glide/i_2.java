/*
 * Stand-in for Glide 3.7.0's Glide under the obfuscated build's name i_2: hands on to the real
 * Glide (renamed RealGlide by the build). L is get, N and a are with, bO the bitmap pool and a(Class,
 * Class, m) registers a model loader. The real names that the code calls (with) stand beside them.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.c.d;
import com.bumptech.glide.load.c.m;
import com.bumptech.glide.load.model.GlideUrl;

public class i_2 {

    private static i_2 instance;

    final RealGlide glide;

    public i_2(RealGlide glide) {
        this.glide = glide;
    }

    public static synchronized i_2 L(Context context) {
        RealGlide glide = RealGlide.get(context);
        if (instance == null || instance.glide != glide) instance = new i_2(glide);
        return instance;
    }

    public static l N(Context context) {
        return new l(RealGlide.with(context));
    }

    public static l a(Activity activity) {
        return new l(RealGlide.with(activity));
    }

    public static l with(Context context) {
        return N(context);
    }

    public static l with(Fragment fragment) {
        return new l(RealGlide.with(fragment));
    }

    public c_2 bO() {
        return new c_2(glide.getBitmapPool());
    }

    /** Registers a loader; one for the obfuscated GlideUrl serves every URL that Glide loads. */
    @SuppressWarnings("unchecked")
    public <T, Y> void a(Class<T> modelClass, Class<Y> resourceClass, m<T, Y> factory) {
        Class model = modelClass == d.class ? GlideUrl.class : modelClass;
        glide.register(model, resourceClass, Bridge.factory(factory));
    }
}
