/*
 * Stand-in for SwipeRecyclerView 1.1.4's SwipeMenuItem under the obfuscated build's name i: dL is
 * setBackgroundColor, o setBackground, dM setImage, dN setText, dO setTextColor, dP setWidth and dQ
 * setHeight, each returning the item (SwipeMenuItem, the name that the code also uses, is one).
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

@SuppressWarnings("unchecked")
public class i<S extends i<S>> extends RealSwipeMenuItem {

    public i(Context context) {
        super(context);
    }

    public S dL(int color) {
        setBackgroundColor(color);
        return (S) this;
    }

    public S o(Drawable background) {
        setBackground(background);
        return (S) this;
    }

    public S dM(int image) {
        setImage(image);
        return (S) this;
    }

    public S dN(int text) {
        setText(text);
        return (S) this;
    }

    public S dO(int color) {
        setTextColor(color);
        return (S) this;
    }

    public S dP(int width) {
        setWidth(width);
        return (S) this;
    }

    public S dQ(int height) {
        setHeight(height);
        return (S) this;
    }
}
