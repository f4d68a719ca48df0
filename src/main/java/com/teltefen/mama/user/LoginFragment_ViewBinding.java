/*
 * Connects LoginFragment's two input fields and their TextInputLayout wrappers from the fragment's
 * view, and throws if any id is missing or has the wrong type. unbind clears those fields and the
 * target, and throws if called a second time.
 */
package com.teltefen.mama.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.mEdtUserAccount = Utils.findRequiredViewAsType(source, R.id.edit_user_account, "field 'mEdtUserAccount'", EditText.class);
        target.mEdtUserPwd = Utils.findRequiredViewAsType(source, R.id.edit_user_pwd, "field 'mEdtUserPwd'", EditText.class);
        target.mInputLayoutAccount = Utils.findRequiredViewAsType(source, R.id.text_input_layout_account_root, "field 'mInputLayoutAccount'", TextInputLayout.class);
        target.mInputLayoutPwd = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd_root, "field 'mInputLayoutPwd'", TextInputLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // No listeners were attached, so clearing the fields is all unbind has to do.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEdtUserAccount = null;
        target.mEdtUserPwd = null;
        target.mInputLayoutAccount = null;
        target.mInputLayoutPwd = null;
    }
}
