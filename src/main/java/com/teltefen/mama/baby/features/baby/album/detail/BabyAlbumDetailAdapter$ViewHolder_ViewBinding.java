/*
 * Looks up the holder's grid view in the row view when ButterKnife.bind runs in the ViewHolder
 * constructor, and clears it on unbind.
 */
package com.teltefen.mama.baby.features.baby.album.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;

public class BabyAlbumDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyAlbumDetailAdapter.ViewHolder target;

  @UiThread
  public BabyAlbumDetailAdapter$ViewHolder_ViewBinding(BabyAlbumDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails if iv_nine is missing from the row layout or is not a BabyNineGridImageView.
    target.mIvNine = Utils.findRequiredViewAsType(source, R.id.iv_nine, "field 'mIvNine'", BabyNineGridImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAlbumDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNine = null;
  }
}
