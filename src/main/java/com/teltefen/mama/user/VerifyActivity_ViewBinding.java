/*
 * Connects VerifyActivity's annotated fields to views found under a source view, and routes clicks
 * on the resend text and the finish button to reSendClick and registerClick. The constructor looks
 * up and casts each required view. unbind reverses this by nulling the fields and detaching both
 * click listeners, and it can succeed only once.
 */
package com.teltefen.mama.user;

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

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View reSendView;

  private View finishView;

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail, and the quoted description
    // names the field in that failure.
    target.mTvArrivedTip = Utils.findRequiredViewAsType(source, R.id.tv_send_arrived_tip, "field 'mTvArrivedTip'", TextView.class);
    target.mInputLayoutCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_validate_root, "field 'mInputLayoutCode'", TextInputLayout.class);
    target.mEdtValidateCode = Utils.findRequiredViewAsType(source, R.id.edit_user_validate, "field 'mEdtValidateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_re_send, "field 'mTvReSend' and method 'reSendClick'");
    target.mTvReSend = Utils.castView(view, R.id.tv_re_send, "field 'mTvReSend'", TextView.class);
    reSendView = view;
    // A debouncing listener, so a rapid double tap does not request a resend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate_finish, "field 'mBtnFinish' and method 'registerClick'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_validate_finish, "field 'mBtnFinish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArrivedTip = null;
    target.mInputLayoutCode = null;
    target.mEdtValidateCode = null;
    target.mTvReSend = null;
    target.mBtnFinish = null;

    reSendView.setOnClickListener(null);
    reSendView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
