/*
 * Connects BabyInputCodeActivity's four view fields to the views in its layout and clears them
 * again. The constructor looks up each view by id in source and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws if an id is missing or has the wrong type, using the
 * description string to name the field. unbind works only once: it drops the target first, so a
 * second call throws instead of clearing again.
 */
package com.teltefen.mama.baby.features.relatives.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyInputCodeActivity_ViewBinding implements Unbinder {
  private BabyInputCodeActivity target;

  @UiThread
  public BabyInputCodeActivity_ViewBinding(BabyInputCodeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'mEditInvitationCode'", TextInputEditText.class);
    target.mTextInputLayoutInvitationCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_invitation_code, "field 'mTextInputLayoutInvitationCode'", TextInputLayout.class);
    target.mBtnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyInputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditInvitationCode = null;
    target.mTextInputLayoutInvitationCode = null;
    target.mBtnVerify = null;
  }
}
