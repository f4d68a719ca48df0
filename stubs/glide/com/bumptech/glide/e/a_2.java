/*
 * Stand-in for Glide 3.7.0's GlideModule under the obfuscated build's name e.a_2: a(Context, j)
 * applies options and a(Context, i_2) registers components. It is the real GlideModule too, so
 * the real Glide finds a module named in the manifest's meta-data and calls it through these.
 */
package com.bumptech.glide.e;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RealGlide;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j;
import com.bumptech.glide.module.GlideModule;

public interface a_2 extends GlideModule {

    void a(Context context, j builder);

    void a(Context context, i_2 glide);

    @Override
    default void applyOptions(Context context, GlideBuilder builder) {
        a(context, new j(builder));
    }

    @Override
    default void registerComponents(Context context, RealGlide glide) {
        a(context, new i_2(glide));
    }
}
