/*
 * Binds the two views of a header row holder: the constructor finds the image and the title by id
 * in the inflated row and assigns them to the holder's fields, and unbind clears them again
 * through ButterKnife's Unbinder.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class HeaderItemAdapter$HeaderItemViewHolder_ViewBinding implements Unbinder {
  private HeaderItemAdapter.HeaderItemViewHolder target;

  @UiThread
  public HeaderItemAdapter$HeaderItemViewHolder_ViewBinding(
      HeaderItemAdapter.HeaderItemViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderItemAdapter.HeaderItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
