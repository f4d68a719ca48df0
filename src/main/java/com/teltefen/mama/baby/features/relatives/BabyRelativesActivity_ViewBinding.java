/*
 * ButterKnife binding for BabyRelativesActivity: the constructor finds R.id.view_guide under the
 * source view and stores it in mIvGuide, failing with the quoted field name if it is missing or
 * not an ImageView. unbind can run only once.
 */
package com.teltefen.mama.baby.features.relatives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRelativesActivity_ViewBinding implements Unbinder {
  private BabyRelativesActivity target;

  @UiThread
  public BabyRelativesActivity_ViewBinding(BabyRelativesActivity target, View source) {
    this.target = target;

    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'mIvGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRelativesActivity target = this.target;
    // The target is cleared before the field, so a repeated unbind fails here instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGuide = null;
  }
}
