/*
 * Connects a BabyRecordListAdapter.PhotoViewHolder's photo and delete-icon fields to the iv_photo
 * and iv_delete views of its item layout, and sets both back to null on unbind.
 */
package com.teltefen.mama.baby.features.baby.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.SquareImageView;

/**
 * 发表记录图片列表Adapter ViewHolder
 */
public class BabyRecordListAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private BabyRecordListAdapter.PhotoViewHolder target;

  @UiThread
  public BabyRecordListAdapter$PhotoViewHolder_ViewBinding(BabyRecordListAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // iv_photo must be a SquareImageView and iv_delete an ImageView, or the lookup throws when the
    // holder is created.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", SquareImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRecordListAdapter.PhotoViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mIvDelete = null;
  }
}
