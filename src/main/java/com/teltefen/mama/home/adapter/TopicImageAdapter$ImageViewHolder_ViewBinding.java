/*
 * Finds the image view of a topic-image row by id, stores it in the holder and clears it on
 * unbind. The lookup throws when the view is missing or is not an ImageView.
 */
package com.teltefen.mama.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.home.R;

public class TopicImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private TopicImageAdapter.ImageViewHolder target;

  @UiThread
  public TopicImageAdapter$ImageViewHolder_ViewBinding(TopicImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicImageAdapter.ImageViewHolder target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
