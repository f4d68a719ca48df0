/*
 * Connects a first-of-group vaccination row holder to the views of its inflated layout. The
 * constructor looks up each view by id in the given root and stores it in the matching holder
 * field, and unbind later drops those references. Utils.findRequiredViewAsType fails when an id is
 * absent or the view has another type, and the quoted field name is used in that error. The
 * constructor must run before the holder's bind reads any field, and unbind may run only once.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyVaccinationRecordAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  private BabyVaccinationRecordAdapter.FirstViewHolder target;

  @UiThread
  public BabyVaccinationRecordAdapter$FirstViewHolder_ViewBinding(
      BabyVaccinationRecordAdapter.FirstViewHolder target, View source) {
    this.target = target;

    // Only this binding looks up the age header view; the binding for later rows has no such
    // field.
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mRelativeComplete = Utils.findRequiredViewAsType(source, R.id.relative_complete, "field 'mRelativeComplete'", RelativeLayout.class);
    target.mCheckboxComplete = Utils.findRequiredViewAsType(source, R.id.checkbox_complete, "field 'mCheckboxComplete'", AppCompatCheckBox.class);
    target.mTvVaccine = Utils.findRequiredViewAsType(source, R.id.tv_vaccine, "field 'mTvVaccine'", TextView.class);
    target.mTvNecessary = Utils.findRequiredViewAsType(source, R.id.tv_necessary, "field 'mTvNecessary'", TextView.class);
    target.mTvEffect = Utils.findRequiredViewAsType(source, R.id.tv_effect, "field 'mTvEffect'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyVaccinationRecordAdapter.FirstViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above catches every later call.
    this.target = null;

    target.mTvAge = null;
    target.mRelativeComplete = null;
    target.mCheckboxComplete = null;
    target.mTvVaccine = null;
    target.mTvNecessary = null;
    target.mTvEffect = null;
    target.mTvDate = null;
  }
}
