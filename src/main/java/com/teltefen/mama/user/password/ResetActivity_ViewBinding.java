/*
 * Binds ResetActivity's eight view fields to layout ids and attaches click handlers. The resend
 * button both fills mBtnSendCode and calls reSendValidateCode, and the confirm button calls
 * sureRestPwd. Required lookups throw with the quoted field description if an id is absent or the
 * view has the wrong type. unbind reverses every assignment so the activity's views and listeners
 * can be released.
 */
package com.teltefen.mama.user.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  private View resendButton;

  private View sureButton;

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCodeSendTip = Utils.findRequiredViewAsType(source, R.id.tv_send_code_tip, "field 'mTvCodeSendTip'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the same
    // view is a Button before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_resend_code, "field 'mBtnSendCode' and method 'reSendValidateCode'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_resend_code, "field 'mBtnSendCode'", Button.class);
    resendButton = view;
    // Debounced listeners filter rapid repeated taps, which limits duplicate send-code or reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSendValidateCode();
      }
    });
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_validate_code, "field 'mInputCode'", TextInputLayout.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'mEdtCode'", EditText.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd, "field 'mInputPwd'", TextInputLayout.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEdtPwd'", EditText.class);
    target.mInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd_again, "field 'mInputPwdAgain'", TextInputLayout.class);
    target.mEdtPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'mEdtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sureRestPwd'");
    sureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureRestPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetActivity target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw "Bindings already
    // cleared." instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCodeSendTip = null;
    target.mBtnSendCode = null;
    target.mInputCode = null;
    target.mEdtCode = null;
    target.mInputPwd = null;
    target.mEdtPwd = null;
    target.mInputPwdAgain = null;
    target.mEdtPwdAgain = null;

    // Both stored buttons drop their listeners, because the anonymous listeners hold the activity
    // and would otherwise keep it reachable.
    resendButton.setOnClickListener(null);
    resendButton = null;
    sureButton.setOnClickListener(null);
    sureButton = null;
  }
}
