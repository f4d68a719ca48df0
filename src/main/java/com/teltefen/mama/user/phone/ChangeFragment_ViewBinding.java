/*
 * Connects ChangeFragment's annotated fields and click handlers to the fragment's inflated view;
 * ButterKnife.bind(this, view) in onViewCreated creates it. The constructor assigns the toolbar,
 * inputs, tip texts and both buttons from the source view by resource id, and attaches listeners
 * that call sendCodeClick and changePhoneClick. unbind runs once, clearing the target, every field
 * and both listeners, and throws IllegalStateException if repeated.
 */
package com.teltefen.mama.user.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltefen.mama.R;

public class ChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the repeat-call check tests.
   */
  private ChangeFragment target;

  private View viewSendCode;

  private View viewSure;

  @UiThread
  public ChangeFragment_ViewBinding(final ChangeFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvSendTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_send_code_tip, "field 'mTvSendTip'", TextView.class);
    target.mInputAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mInputAccount'", TextInputLayout.class);
    target.mEdtAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEdtAccount'", EditText.class);
    target.mInputCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout_validate_code, "field 'mInputCode'", TextInputLayout.class);
    target.mEdtCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'mEdtCode'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_resend_code, "field 'mBtnSendCode' and method 'sendCodeClick'");
    target.mBtnSendCode = butterknife.internal.Utils.castView(view, R.id.btn_resend_code, "field 'mBtnSendCode'", Button.class);
    viewSendCode = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCodeClick();
      }
    });
    // Unlike the activity binding, this one also stores the confirm button as mBtnSure, so the
    // fragment keeps a reference to it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'changePhoneClick'");
    target.mBtnSure = butterknife.internal.Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhoneClick();
      }
    });
    // The tv_bind_tip id is bound to mTvChangeTip, which the fragment fills with the highlighted
    // change tip.
    target.mTvChangeTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvChangeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvSendTip = null;
    target.mInputAccount = null;
    target.mEdtAccount = null;
    target.mInputCode = null;
    target.mEdtCode = null;
    target.mBtnSendCode = null;
    target.mBtnSure = null;
    target.mTvChangeTip = null;

    // Detaching the listeners removes their references to the fragment held through the captured
    // target.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
