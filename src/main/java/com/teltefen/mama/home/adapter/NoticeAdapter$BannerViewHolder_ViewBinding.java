/*
 * Binds a notice row holder's image and text fields to the views with matching ids in the inflated
 * row, and clears them again through ButterKnife's Unbinder.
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

public class NoticeAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.BannerViewHolder target;

  @UiThread
  public NoticeAdapter$BannerViewHolder_ViewBinding(NoticeAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_bullet, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.BannerViewHolder target = this.target;
    // Unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referencing the row's views.
    target.mImageView = null;
    target.mTextView = null;
  }
}
