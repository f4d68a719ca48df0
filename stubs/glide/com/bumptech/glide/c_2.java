/*
 * Stand-in for Glide 3.7.0's DrawableRequestBuilder (and the DrawableTypeRequest that load gives)
 * under the obfuscated build's name c_2: y and x are placeholder and error (g and f for drawables),
 * k override, bz and bA centerCrop
 * and fitCenter, bB dontAnimate, v crossFade, c bitmapTransform, bE asBitmap, bF asGif and l
 * downloadOnly. Each hands on to the real builder.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.g.a_2;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.File;

@SuppressWarnings("unchecked")
public class c_2<ModelType> extends e_2<ModelType, GlideDrawable> {

    c_2(DrawableRequestBuilder<ModelType> builder) {
        super(builder);
    }

    private DrawableRequestBuilder<ModelType> drawable() {
        return (DrawableRequestBuilder<ModelType>) builder;
    }

    public c_2<ModelType> y(int placeholder) {
        drawable().placeholder(placeholder);
        return this;
    }

    public c_2<ModelType> x(int error) {
        drawable().error(error);
        return this;
    }

    @Override
    public c_2<ModelType> placeholder(int placeholder) {
        return y(placeholder);
    }

    @Override
    public c_2<ModelType> error(int error) {
        return x(error);
    }

    public c_2<ModelType> g(Drawable placeholder) {
        drawable().placeholder(placeholder);
        return this;
    }

    public c_2<ModelType> f(Drawable error) {
        drawable().error(error);
        return this;
    }

    public c_2<ModelType> k(int width, int height) {
        drawable().override(width, height);
        return this;
    }

    public c_2<ModelType> bz() {
        drawable().centerCrop();
        return this;
    }

    public c_2<ModelType> bA() {
        drawable().fitCenter();
        return this;
    }

    public c_2<ModelType> bB() {
        drawable().dontAnimate();
        return this;
    }

    public c_2<ModelType> dontAnimate() {
        return bB();
    }

    public c_2<ModelType> v(int duration) {
        drawable().crossFade(duration);
        return this;
    }

    @SafeVarargs
    public final c_2<ModelType> c(g<Bitmap>... transformations) {
        Transformation<Bitmap>[] real = new Transformation[transformations.length];
        for (int i = 0; i < real.length; i++) real[i] = Bridge.transformation(transformations[i]);
        drawable().bitmapTransform(real);
        return this;
    }

    @SafeVarargs
    public final c_2<ModelType> transform(g<Bitmap>... transformations) {
        return c(transformations);
    }

    public b_2<ModelType, Bitmap> bE() {
        return new b_2<>(((DrawableTypeRequest<ModelType>) builder).asBitmap());
    }

    public b_2<ModelType, Bitmap> asBitmap() {
        return bE();
    }

    public h_2<ModelType> bF() {
        return new h_2<>(((DrawableTypeRequest<ModelType>) builder).asGif());
    }

    public a_2<File> l(int width, int height) {
        return Bridge.as(a_2.class, ((DrawableTypeRequest<ModelType>) builder).downloadOnly(width, height));
    }
}
