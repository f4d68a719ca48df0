/*
 * Wires ModifyActivity's annotated fields to views in its layout and routes taps on the confirm
 * button to onModifyClick; unbind undoes all of it. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time, with the quoted field name in the message.
 */
package com.teltefen.mama.user.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  private View modifyButton;

  @UiThread
  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    target.mInputLayoutOldPwd = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd_old, "field 'mInputLayoutOldPwd'", TextInputLayout.class);
    target.mEdtOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd_old, "field 'mEdtOldPwd'", EditText.class);
    target.mInputLayoutPwd = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd, "field 'mInputLayoutPwd'", TextInputLayout.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEdtPwd'", EditText.class);
    target.mInputLayoutPwdAgain = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd_again, "field 'mInputLayoutPwdAgain'", TextInputLayout.class);
    target.mEdtPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'mEdtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onModifyClick'");
    modifyButton = view;
    // DebouncingOnClickListener filters rapid repeated taps, which keeps a double tap from running
    // onModifyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyActivity target = this.target;
    // unbind may run only once. The target is cleared first, so a second call throws instead of
    // nulling the fields again. The listener is then removed so the button no longer references
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLayoutOldPwd = null;
    target.mEdtOldPwd = null;
    target.mInputLayoutPwd = null;
    target.mEdtPwd = null;
    target.mInputLayoutPwdAgain = null;
    target.mEdtPwdAgain = null;

    modifyButton.setOnClickListener(null);
    modifyButton = null;
  }
}
