/*
 * Connects ResetValidateActivity's account input, its layout and the validate button to their ids,
 * and sends debounced taps on that button to onValidateClick. unbind clears these fields and the
 * listener, and throws if called a second time.
 */
package com.teltefen.mama.user.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ResetValidateActivity_ViewBinding implements Unbinder {
  private ResetValidateActivity target;

  private View validateButton;

  @UiThread
  public ResetValidateActivity_ViewBinding(final ResetValidateActivity target, View source) {
    this.target = target;

    View view;
    target.mInputLayoutAccount = Utils.findRequiredViewAsType(source, R.id.text_input_layout_account_root, "field 'mInputLayoutAccount'", TextInputLayout.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEdtAccount'", EditText.class);
    // The button is fetched once and used both as the stored click target and for the mBtnValidate
    // field, after castView confirms it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_validate_finish, "field 'mBtnValidate' and method 'onValidateClick'");
    target.mBtnValidate = Utils.castView(view, R.id.btn_validate_finish, "field 'mBtnValidate'", Button.class);
    validateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLayoutAccount = null;
    target.mEdtAccount = null;
    target.mBtnValidate = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // handler.
    validateButton.setOnClickListener(null);
    validateButton = null;
  }
}
