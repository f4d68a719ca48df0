/*
 * Wires the six views of the pregnancy form into the activity's fields by id and type, and clears
 * them all on unbind. It is built on the UI thread with the activity's content view as source.
 * Every lookup is required, so a missing id or a view of the wrong type stops binding at once.
 */
package com.teltefen.mama.baby.features.baby.add.pregnancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyAddPregnancyActivity_ViewBinding implements Unbinder {
  private BabyAddPregnancyActivity target;

  @UiThread
  public BabyAddPregnancyActivity_ViewBinding(BabyAddPregnancyActivity target, View source) {
    this.target = target;

    // Each string names the field, so a failed lookup can say which one it was.
    target.mLinearPreProduction = Utils.findRequiredViewAsType(source, R.id.linear_pre_production, "field 'mLinearPreProduction'", LinearLayout.class);
    target.mTvPreProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_pre_production_date, "field 'mTvPreProductionDate'", TextView.class);
    target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickName'", TextInputEditText.class);
    target.mTextInputLayoutNickName = Utils.findRequiredViewAsType(source, R.id.text_input_layout_nick_name, "field 'mTextInputLayoutNickName'", TextInputLayout.class);
    target.mTvDad = Utils.findRequiredViewAsType(source, R.id.tv_dad, "field 'mTvDad'", TextView.class);
    target.mTvMom = Utils.findRequiredViewAsType(source, R.id.tv_mom, "field 'mTvMom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAddPregnancyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw rather than repeat quietly.
    this.target = null;

    // After these lines every bound view field on the activity is null until it is bound again.
    target.mLinearPreProduction = null;
    target.mTvPreProductionDate = null;
    target.mEditNickName = null;
    target.mTextInputLayoutNickName = null;
    target.mTvDad = null;
    target.mTvMom = null;
  }
}
