/*
 * A ButterKnife binding that looks up the vaccine-description TextView in the activity's view tree
 * and clears that field again on unbind.
 */
package com.teltefen.mama.baby.features.baby.vaccination.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyVaccineDetailActivity_ViewBinding implements Unbinder {
  private BabyVaccineDetailActivity target;

  @UiThread
  public BabyVaccineDetailActivity_ViewBinding(BabyVaccineDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no tv_vaccine_des or the view is not a
    // TextView.
    target.mTvVaccineDes = Utils.findRequiredViewAsType(source, R.id.tv_vaccine_des, "field 'mTvVaccineDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyVaccineDetailActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVaccineDes = null;
  }
}
