package com.teltefen.mama.base.task.glide;

import android.content.Context;

/**
 * The round crop with a border, under the name the baby circle uses.
 */
public class CircleTransformation extends CircleCropTransformation {

    public CircleTransformation(Context context, int borderWidth, int borderColor) {
        super(context, borderWidth, borderColor);
    }
}
