/*
 * ButterKnife binding for BabyRelativesApplyAdapter.ViewHolder: the constructor finds
 * R.id.iv_avatar in the row and stores it in mIvAvatar, throwing with the field name if it is
 * missing or not an ImageView. unbind works only once.
 */
package com.teltefen.mama.baby.features.relatives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRelativesApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyRelativesApplyAdapter.ViewHolder target;

  @UiThread
  public BabyRelativesApplyAdapter$ViewHolder_ViewBinding(BabyRelativesApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRelativesApplyAdapter.ViewHolder target = this.target;
    // The target is nulled before the field, so a repeated unbind throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
  }
}
