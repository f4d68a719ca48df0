/*
 * Stand-in for Glide 3.7.0's BitmapRequestBuilder (and the BitmapTypeRequest that asBitmap gives)
 * under the obfuscated build's name b_2: r and q are placeholder and error, i override, bn atMost,
 * bo and bp are centerCrop and fitCenter, br dontAnimate,
 * by toBytes and a(g) transform. Each hands on to the real builder.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.g;

@SuppressWarnings("unchecked")
public class b_2<ModelType, TranscodeType> extends e_2<ModelType, TranscodeType> {

    b_2(BitmapRequestBuilder<ModelType, TranscodeType> builder) {
        super(builder);
    }

    private BitmapRequestBuilder<ModelType, TranscodeType> bitmap() {
        return (BitmapRequestBuilder<ModelType, TranscodeType>) builder;
    }

    public b_2<ModelType, TranscodeType> i(int width, int height) {
        bitmap().override(width, height);
        return this;
    }

    public b_2<ModelType, TranscodeType> r(int placeholder) {
        bitmap().placeholder(placeholder);
        return this;
    }

    public b_2<ModelType, TranscodeType> q(int error) {
        bitmap().error(error);
        return this;
    }

    public b_2<ModelType, TranscodeType> bn() {
        bitmap().atMost();
        return this;
    }

    public b_2<ModelType, TranscodeType> bo() {
        bitmap().centerCrop();
        return this;
    }

    public b_2<ModelType, TranscodeType> bp() {
        bitmap().fitCenter();
        return this;
    }

    public b_2<ModelType, TranscodeType> br() {
        bitmap().dontAnimate();
        return this;
    }

    public b_2<ModelType, TranscodeType> a(g<Bitmap> transformation) {
        bitmap().transform(Bridge.transformation(transformation));
        return this;
    }

    public b_2<ModelType, byte[]> by() {
        return new b_2<>(((BitmapTypeRequest<ModelType>) builder).toBytes());
    }
}
