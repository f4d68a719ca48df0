package com.teltefen.mama.baby.widget.nine;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Base adapter for the grid; subclasses override the binding, click and view-creation hooks they
 * need.
 */
public abstract class NineGridAdapter<T> {

    @Deprecated
    protected void onBindImageItem(BabyNineGridImageView babyNineGridImageView, ImageView imageView, T item) {
    }

    protected void onBindImage(BabyNineGridImageView babyNineGridImageView, ImageView imageView, int position, List<T> items) {
        // By default binding delegates to the deprecated single-item hook, passing
        // items.get(position).
        onBindImageItem(babyNineGridImageView, imageView, items.get(position));
    }

    protected void onItemClick(BabyNineGridImageView babyNineGridImageView, ImageView imageView, int position, List<T> items) {
    }

    protected ImageView createImageView(Context context) {
        // Default cells are OverlayImageViews cropped to fill their square.
        OverlayImageView imageView = new OverlayImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
