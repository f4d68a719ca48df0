/* Stand-in for Glide 3.7.0's ViewTarget under the obfuscated build's name g.b.m. */
package com.bumptech.glide.g.b;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

public abstract class m<T extends View, Z> extends ViewTarget<T, Z> implements l<Z> {

    public m(T view) {
        super(view);
    }
}
