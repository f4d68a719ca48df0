/*
 * Stand-in for Glide 3.7.0's GenericRequestBuilder under the obfuscated build's name e_2: each
 * member hands on to the real builder that it wraps and returns this one. s and t are placeholder
 * and error, u fallback, j override, h(float) thumbnail, h(boolean) skipMemoryCache, bx dontAnimate,
 * b(...) disk cache strategy, priority, signature, animator, listener and thumbnail request, a(...)
 * into; the real names that the code calls stand beside them.
 */
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.g.a.j;
import com.bumptech.glide.g.f;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

@SuppressWarnings({"unchecked", "rawtypes"})
public class e_2<ModelType, TranscodeType> {

    final GenericRequestBuilder builder;

    e_2(GenericRequestBuilder builder) {
        this.builder = builder;
    }

    public e_2<ModelType, TranscodeType> b(com.bumptech.glide.load.b.b_2 strategy) {
        builder.diskCacheStrategy(strategy.real);
        return this;
    }

    public e_2<ModelType, TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        builder.diskCacheStrategy(strategy);
        return this;
    }

    public e_2<ModelType, TranscodeType> b(k priority) {
        builder.priority(priority.real);
        return this;
    }

    public e_2<ModelType, TranscodeType> priority(Priority priority) {
        builder.priority(priority);
        return this;
    }

    public e_2<ModelType, TranscodeType> h(boolean skipMemoryCache) {
        builder.skipMemoryCache(skipMemoryCache);
        return this;
    }

    public e_2<ModelType, TranscodeType> h(float sizeMultiplier) {
        builder.thumbnail(sizeMultiplier);
        return this;
    }

    public e_2<ModelType, TranscodeType> b(e_2<?, TranscodeType> thumbnail) {
        builder.thumbnail(thumbnail.builder);
        return this;
    }

    public e_2<ModelType, TranscodeType> bx() {
        builder.dontAnimate();
        return this;
    }

    public e_2<ModelType, TranscodeType> b(com.bumptech.glide.h.c_2 signature) {
        builder.signature(signature);
        return this;
    }

    public e_2<ModelType, TranscodeType> b(j.a_2 animator) {
        builder.animate(animator);
        return this;
    }

    public e_2<ModelType, TranscodeType> b(f listener) {
        builder.listener(Bridge.listener(listener));
        return this;
    }

    public e_2<ModelType, TranscodeType> s(int placeholder) {
        builder.placeholder(placeholder);
        return this;
    }

    public e_2<ModelType, TranscodeType> placeholder(int placeholder) {
        return s(placeholder);
    }

    public e_2<ModelType, TranscodeType> t(int error) {
        builder.error(error);
        return this;
    }

    public e_2<ModelType, TranscodeType> error(int error) {
        return t(error);
    }

    public e_2<ModelType, TranscodeType> u(int fallback) {
        builder.fallback(fallback);
        return this;
    }

    public e_2<ModelType, TranscodeType> j(int width, int height) {
        builder.override(width, height);
        return this;
    }

    public Target<TranscodeType> a(ImageView view) {
        return builder.into(view);
    }

    public Target<TranscodeType> into(ImageView view) {
        return a(view);
    }

    /** A target of the obfuscated GlideDrawable takes the drawable that g.b.i hands it. */
    public <Y extends Target<?>> Y a(Y target) {
        return (Y) builder.into(target);
    }

    public <Y extends Target<?>> Y into(Y target) {
        return a(target);
    }
}
