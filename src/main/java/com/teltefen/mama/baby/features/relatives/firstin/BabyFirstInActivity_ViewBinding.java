/*
 * Connects BabyFirstInActivity's five view fields to its layout and releases them. The constructor
 * looks up each view by id in source and casts it with findRequiredViewAsType, which throws when a
 * view is missing or has the wrong type and uses the description to name the field. unbind nulls
 * the target before the fields, so it may run only once; a second call throws
 * IllegalStateException.
 */
package com.teltefen.mama.baby.features.relatives.firstin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyFirstInActivity_ViewBinding implements Unbinder {
  private BabyFirstInActivity target;

  @UiThread
  public BabyFirstInActivity_ViewBinding(BabyFirstInActivity target, View source) {
    this.target = target;

    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    target.mRelativeRelation = Utils.findRequiredViewAsType(source, R.id.relative_relation, "field 'mRelativeRelation'", RelativeLayout.class);
    target.mEditDairyCall = Utils.findRequiredViewAsType(source, R.id.edit_dairy_call, "field 'mEditDairyCall'", TextInputEditText.class);
    target.mTextInputLayoutDairyCall = Utils.findRequiredViewAsType(source, R.id.text_input_layout_dairy_call, "field 'mTextInputLayoutDairyCall'", TextInputLayout.class);
    target.mBtnEnterSmallHome = Utils.findRequiredViewAsType(source, R.id.btn_enter_small_home, "field 'mBtnEnterSmallHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyFirstInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelation = null;
    target.mRelativeRelation = null;
    target.mEditDairyCall = null;
    target.mTextInputLayoutDairyCall = null;
    target.mBtnEnterSmallHome = null;
  }
}
