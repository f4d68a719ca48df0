/*
 * Connects the adapter row's checkbox field to the view with id checkbox_select in the inflated
 * item layout, and disconnects it again on unbind.
 */
package com.teltefen.mama.baby.features.baby.publish.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRelativesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyRelativesListAdapter.ViewHolder target;

  @UiThread
  public BabyRelativesListAdapter$ViewHolder_ViewBinding(
      BabyRelativesListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCheckboxSelect = Utils.findRequiredViewAsType(source, R.id.checkbox_select,
        "field 'mCheckboxSelect'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRelativesListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears the target reference; the field is
    // then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckboxSelect = null;
  }
}
