/*
 * Binds the logo, name and rating views of ExcellentItemAdapter.ItemViewHolder from an inflated
 * store item and clears them again. The constructor assigns each view by id into the holder's
 * fields and fails with an exception naming the field if a view is missing or has the wrong type.
 * unbind nulls the fields and its own holder reference.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class ExcellentItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private ExcellentItemAdapter.ItemViewHolder holder;

    @UiThread
    public ExcellentItemAdapter$ItemViewHolder_ViewBinding(ExcellentItemAdapter.ItemViewHolder holder,
            View source) {
        this.holder = holder;
        holder.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'mImageView'", ImageView.class);
        holder.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTextView'", TextView.class);
        holder.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_store_rating, "field 'mRatingBar'", RatingBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final ExcellentItemAdapter.ItemViewHolder holder = this.holder;
        // A second unbind finds the holder already null and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mImageView = null;
            holder.mTextView = null;
            holder.mRatingBar = null;
        }
    }
}
