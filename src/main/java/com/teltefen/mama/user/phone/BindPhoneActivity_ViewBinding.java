/*
 * Connects BindPhoneActivity's annotated fields and click handlers to its inflated layout;
 * ButterKnife.bind in the activity's onCreate creates it and returns it as the Unbinder. The
 * constructor assigns each view field from the source view by resource id, keeps the two clickable
 * views, and attaches listeners that call sendCodeClick and bindPhoneClick. unbind reverses this
 * once: it nulls the target and every field, detaches both listeners, and throws if called again.
 */
package com.teltefen.mama.user.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltefen.mama.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * A null value means the bindings were already released, which unbind checks.
   */
  private BindPhoneActivity target;

  /**
   * Kept so that unbind can detach the send-code listener.
   */
  private View viewSendCode;

  private View viewSure;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSendTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_send_code_tip, "field 'mTvSendTip'", TextView.class);
    target.mInputAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mInputAccount'", TextInputLayout.class);
    target.mEdtAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEdtAccount'", EditText.class);
    target.mInputPwd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd, "field 'mInputPwd'", TextInputLayout.class);
    target.mEdtPwd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEdtPwd'", EditText.class);
    target.mInputPwdAgain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd_again, "field 'mInputPwdAgain'", TextInputLayout.class);
    target.mEdtPwdAgain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'mEdtPwdAgain'", EditText.class);
    target.mInputCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_input_layout_validate_code, "field 'mInputCode'", TextInputLayout.class);
    target.mEdtCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'mEdtCode'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_resend_code, "field 'mBtnSendCode' and method 'sendCodeClick'");
    // The same send-code view is stored in mBtnSendCode and also receives the click listener, so
    // both refer to one button.
    target.mBtnSendCode = butterknife.internal.Utils.castView(view, R.id.btn_resend_code, "field 'mBtnSendCode'", Button.class);
    viewSendCode = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap
    // does not send two code requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCodeClick();
      }
    });
    target.mTvBindTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvBindTip'", TextView.class);
    // The confirm button has no field in the activity. It is looked up only to attach the
    // bindPhoneClick listener, which is why the description names just that method.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_sure, "method 'bindPhoneClick'");
    viewSure = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindPhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSendTip = null;
    target.mInputAccount = null;
    target.mEdtAccount = null;
    target.mInputPwd = null;
    target.mEdtPwd = null;
    target.mInputPwdAgain = null;
    target.mEdtPwdAgain = null;
    target.mInputCode = null;
    target.mEdtCode = null;
    target.mBtnSendCode = null;
    target.mTvBindTip = null;

    // Detaching the listeners drops their references to the activity, which they hold through the
    // final target parameter.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
