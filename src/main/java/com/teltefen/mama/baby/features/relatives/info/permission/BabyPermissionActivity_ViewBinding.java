/*
 * Looks up the four views of BabyPermissionActivity by id and stores them in its fields, then
 * nulls those fields again on unbind. ButterKnife.bind in onCreate creates this object, and the
 * Unbinder it returns is unbound in onDestroy.
 */
package com.teltefen.mama.baby.features.relatives.info.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyPermissionActivity_ViewBinding implements Unbinder {
  private BabyPermissionActivity target;

  @UiThread
  public BabyPermissionActivity_ViewBinding(BabyPermissionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // field name goes into that error.
    target.mRadioBtnAddRecord = Utils.findRequiredViewAsType(source, R.id.radio_btn_add_record, "field 'mRadioBtnAddRecord'", AppCompatRadioButton.class);
    target.mRadioBtnCheck = Utils.findRequiredViewAsType(source, R.id.radio_btn_check, "field 'mRadioBtnCheck'", AppCompatRadioButton.class);
    target.mLinearAddRecord = Utils.findRequiredViewAsType(source, R.id.linear_add_record, "field 'mLinearAddRecord'", LinearLayout.class);
    target.mLinearCheck = Utils.findRequiredViewAsType(source, R.id.linear_check, "field 'mLinearCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyPermissionActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here; unbind must run
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, so any code that touches these fields
    // after onDestroy sees null.
    target.mRadioBtnAddRecord = null;
    target.mRadioBtnCheck = null;
    target.mLinearAddRecord = null;
    target.mLinearCheck = null;
  }
}
