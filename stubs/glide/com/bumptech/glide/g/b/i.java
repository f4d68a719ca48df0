/*
 * Stand-in for Glide 3.7.0's SimpleTarget under the obfuscated build's name g.b.i: a(resource,
 * animation) is onResourceReady and a(Exception, Drawable) onLoadFailed. Glide's drawables reach
 * it as the obfuscated GlideDrawable.
 */
package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.g.a.e;
import com.bumptech.glide.load.resource.b.b_2;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class i<Z> extends SimpleTarget<Z> implements l<Z> {

    public i() {
    }

    public i(int width, int height) {
        super(width, height);
    }

    public abstract void a(Z resource, e<? super Z> glideAnimation);

    public void a(Exception e, Drawable errorDrawable) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        Object given = resource instanceof GlideDrawable && !(resource instanceof b_2)
                ? new b_2((GlideDrawable) resource) : resource;
        a((Z) given, animation == null ? null : animation::animate);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        a(e, errorDrawable);
    }
}
