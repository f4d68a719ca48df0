/*
 * Connects VerifyFragment's fields to views in the inflated layout and wires its two click
 * handlers. The constructor looks up each view by id and keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears every field and listener, and it may run only
 * once per instance.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class VerifyFragment_ViewBinding implements Unbinder {
  private VerifyFragment target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View resendCodeView;
  private View sureView;

  @UiThread
  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text is used only in that failure message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvSendTip = Utils.findRequiredViewAsType(source, R.id.tv_send_code_tip, "field 'mTvSendTip'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_validate_code, "field 'mInputCode'", TextInputLayout.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'mEdtCode'", EditText.class);

    // The resend button is both a field and a click target, so it is looked up once, cast to
    // Button and given a debouncing listener that calls sendCodeClick.
    View resendCodeView = Utils.findRequiredView(source, R.id.btn_resend_code, "field 'mBtnSendCode' and method 'sendCodeClick'");
    target.mBtnSendCode = Utils.castView(resendCodeView, R.id.btn_resend_code, "field 'mBtnSendCode'", Button.class);
    this.resendCodeView = resendCodeView;
    resendCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendCodeClick();
      }
    });

    target.mTvVerifyTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvVerifyTip'", TextView.class);

    // The confirm button has no field; only its click listener, which calls changePhoneClick, is
    // attached.
    View sureView = Utils.findRequiredView(source, R.id.btn_sure, "method 'changePhoneClick'");
    this.sureView = sureView;
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changePhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mTvSendTip = null;
    target.mTvAccount = null;
    target.mInputCode = null;
    target.mEdtCode = null;
    target.mBtnSendCode = null;
    target.mTvVerifyTip = null;

    // The listeners are removed so the views no longer hold the anonymous classes that reference
    // the fragment.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
