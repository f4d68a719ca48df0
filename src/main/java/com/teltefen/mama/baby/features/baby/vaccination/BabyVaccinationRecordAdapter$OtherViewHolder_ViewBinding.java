/*
 * Connects a follow-on vaccination row holder to its layout's views. The constructor resolves six
 * ids in the given root into the holder's fields, and unbind clears them along with the stored
 * target. Each lookup requires the view to exist and to have the stated class, so a layout missing
 * one of these ids fails at construction. The tv_necessary view is stored in the field spelled
 * mTvNeccessary, which is the name the holder reads.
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

public class BabyVaccinationRecordAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private BabyVaccinationRecordAdapter.OtherViewHolder target;

  @UiThread
  public BabyVaccinationRecordAdapter$OtherViewHolder_ViewBinding(
      BabyVaccinationRecordAdapter.OtherViewHolder target, View source) {
    this.target = target;

    // No age view is looked up here; the age header is bound only for first rows of a group.
    target.mRelativeComplete = Utils.findRequiredViewAsType(source, R.id.relative_complete, "field 'mRelativeComplete'", RelativeLayout.class);
    target.mCheckboxComplete = Utils.findRequiredViewAsType(source, R.id.checkbox_complete, "field 'mCheckboxComplete'", AppCompatCheckBox.class);
    target.mTvVaccine = Utils.findRequiredViewAsType(source, R.id.tv_vaccine, "field 'mTvVaccine'", TextView.class);
    target.mTvNeccessary = Utils.findRequiredViewAsType(source, R.id.tv_necessary, "field 'mTvNeccessary'", TextView.class);
    target.mTvEffect = Utils.findRequiredViewAsType(source, R.id.tv_effect, "field 'mTvEffect'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyVaccinationRecordAdapter.OtherViewHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeComplete = null;
    target.mCheckboxComplete = null;
    target.mTvVaccine = null;
    target.mTvNeccessary = null;
    target.mTvEffect = null;
    target.mTvDate = null;
  }
}
