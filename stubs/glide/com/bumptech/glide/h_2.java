/*
 * Stand-in for Glide 3.7.0's GifRequestBuilder under the obfuscated build's name h_2: bJ and bK
 * are centerCrop and fitCenter, handed on to the real builder.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.resource.gif.GifDrawable;

@SuppressWarnings("unchecked")
public class h_2<ModelType> extends e_2<ModelType, GifDrawable> {

    h_2(GifRequestBuilder<ModelType> builder) {
        super(builder);
    }

    public h_2<ModelType> bJ() {
        ((GifRequestBuilder<ModelType>) builder).centerCrop();
        return this;
    }

    public h_2<ModelType> bK() {
        ((GifRequestBuilder<ModelType>) builder).fitCenter();
        return this;
    }
}
