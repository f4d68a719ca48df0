/*
 * Binds the five views of a BabyCloudAlbumAdapter.ViewHolder from its inflated item view and
 * clears them again. The constructor looks up each id in the source view and fails if one is
 * missing or of the wrong type. unbind nulls the fields and may succeed only once.
 */
package com.teltefen.mama.baby.features.baby.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyCloudAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyCloudAlbumAdapter.ViewHolder target;

  @UiThread
  public BabyCloudAlbumAdapter$ViewHolder_ViewBinding(BabyCloudAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvPreviewPhoto = Utils.findRequiredViewAsType(source, R.id.iv_preview_photo, "field 'mIvPreviewPhoto'", ImageView.class);
    target.mIvPreviewPlay = Utils.findRequiredViewAsType(source, R.id.iv_preview_play, "field 'mIvPreviewPlay'", ImageView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvTotalPhoto = Utils.findRequiredViewAsType(source, R.id.tv_total_photo, "field 'mTvTotalPhoto'", TextView.class);
    target.mTvBirthTime = Utils.findRequiredViewAsType(source, R.id.tv_birth_time, "field 'mTvBirthTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyCloudAlbumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind call throw instead of silently
    // doing nothing.
    this.target = null;

    target.mIvPreviewPhoto = null;
    target.mIvPreviewPlay = null;
    target.mTvMonth = null;
    target.mTvTotalPhoto = null;
    target.mTvBirthTime = null;
  }
}
