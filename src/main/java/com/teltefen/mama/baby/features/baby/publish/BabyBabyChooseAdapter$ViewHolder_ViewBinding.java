/*
 * Ties a BabyBabyChooseAdapter.ViewHolder's checkbox field to the checkbox_select view inside the
 * item view, and clears that field again on unbind.
 */
package com.teltefen.mama.baby.features.baby.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

/**
 * Baby视角-选择宝贝 View Holder
 */
public class BabyBabyChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyBabyChooseAdapter.ViewHolder target;

  @UiThread
  public BabyBabyChooseAdapter$ViewHolder_ViewBinding(BabyBabyChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no checkbox_select view or if that view is not an
    // AppCompatCheckBox; the quoted text names the field in that error.
    target.mCheckboxSelect = Utils.findRequiredViewAsType(source, R.id.checkbox_select, "field 'mCheckboxSelect'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyBabyChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckboxSelect = null;
  }
}
