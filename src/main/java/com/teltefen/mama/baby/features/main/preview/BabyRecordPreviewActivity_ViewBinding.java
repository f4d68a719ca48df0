/*
 * Binds the ViewPager with id view_pager from a source view into a BabyRecordPreviewActivity and
 * clears it on unbind. unbind nulls its own target first, so calling it twice throws
 * IllegalStateException.
 */
package com.teltefen.mama.baby.features.main.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRecordPreviewActivity_ViewBinding implements Unbinder {
  private BabyRecordPreviewActivity target;

  @UiThread
  public BabyRecordPreviewActivity_ViewBinding(BabyRecordPreviewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRecordPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
