/*
 * Lets a signed-in user change their password by entering the old one and the new one twice.
 * onCreate binds views, builds a ModifyPresenterImpl and leaves at once if no account is logged
 * in. Text watchers clear error hints as the input becomes valid, and onModifyClick checks the
 * fields in order before handing the old and new password to the presenter. The presenter reports
 * back through showResetSuccess or the showFieldError methods, and onDestroy releases the
 * presenter and the view bindings.
 */
package com.teltefen.mama.user.password;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.SystemUtil;

public class ModifyActivity extends BaseActivity
        implements PasswordContract.ResetPasswordView {
    @BindView(R.id.text_input_layout_pwd_old) TextInputLayout mInputLayoutOldPwd;
    @BindView(R.id.edit_pwd_old) EditText mEdtOldPwd;
    @BindView(R.id.text_input_layout_pwd) TextInputLayout mInputLayoutPwd;
    @BindView(R.id.edit_pwd) EditText mEdtPwd;
    @BindView(R.id.text_input_layout_pwd_again) TextInputLayout mInputLayoutPwdAgain;
    @BindView(R.id.edit_pwd_again) EditText mEdtPwdAgain;

    PasswordContract.ResetPasswordPresenter presenter;
    Unbinder unbinder;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_pwd_modify);
        unbinder = ButterKnife.bind(this);
        presenter = new ModifyPresenterImpl(this);
        // The presenter and the bindings are created before this check, so onDestroy can still
        // release them after the early finish.
        if (!AccountManager.getInstance().isLoggedIn()) {
            showToastRes(R.string.app_error_please_user_login);
            finish();
            return;
        }

        mEdtOldPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // Any edit to the old password clears its own error. The new-password error is
                // cleared only when both fields are filled and differ, so old "abc" with new "abc"
                // keeps the "same password" error.
                mInputLayoutOldPwd.setErrorEnabled(false);
                String oldPwd = s.toString();
                String newPwd = mEdtPwd.getText().toString();
                if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !oldPwd
                        .equals(newPwd)) {
                    mInputLayoutPwd.setErrorEnabled(false);
                }
            }
        });

        // Mirrors the old-password watcher, so the "same as old" error clears from whichever of
        // the two fields the user edits.
        mEdtPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                String oldPwd = mEdtOldPwd.getText().toString();
                String newPwd = s.toString();
                if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !oldPwd
                        .equals(newPwd)) {
                    mInputLayoutPwd.setErrorEnabled(false);
                }
            }
        });

        mEdtPwdAgain.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                String pwd = mEdtPwd.getText().toString();
                String pwdAgain = s.toString();
                // The repeat error is cleared only once both entries are non-empty and equal, so a
                // half-typed confirmation keeps the mismatch hint visible.
                if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdAgain) && pwd
                        .equals(pwdAgain)) {
                    mInputLayoutPwdAgain.setErrorEnabled(false);
                }
            }
        });
        SystemUtil.showKeyboard(mEdtOldPwd);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets its error and the
     * keyboard: old empty, new empty, new equal to old, repeat empty, repeat different. Only when
     * all of them pass is the keyboard hidden and the request sent.
     */
    @OnClick void onModifyClick() {
        String oldPwd = mEdtOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            mInputLayoutOldPwd.setError(getText(R.string.app_error_login_pwd_old_null));
            SystemUtil.showKeyboard(mEdtOldPwd);
            return;
        }
        String newPwd = mEdtPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            mInputLayoutPwd.setError(getText(R.string.app_error_login_pwd_new_null));
            SystemUtil.showKeyboard(mEdtPwd);
            return;
        }
        if (newPwd.equals(oldPwd)) {
            mInputLayoutPwd.setError(getText(R.string.app_error_login_pwd_old_new_same));
            SystemUtil.showKeyboard(mEdtPwd);
            return;
        }
        String newPwdAgain = mEdtPwdAgain.getText().toString();
        if (TextUtils.isEmpty(newPwdAgain)) {
            mInputLayoutPwdAgain.setError(getText(R.string.app_error_pwd_repeat_null));
            SystemUtil.showKeyboard(mEdtPwdAgain);
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            mInputLayoutPwdAgain.setError(getText(R.string.app_error_pwd_again_error));
            SystemUtil.showKeyboard(mEdtPwdAgain);
            return;
        }
        SystemUtil.hideKeyboard(this);
        presenter.resetPassword(oldPwd, newPwd);
    }

    @Override public void showResetSuccess() {
        showToastRes(R.string.app_modify_pwd_succeed_tip);
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Errors from the presenter are routed to the new-password edit text through BaseActivity's
     * setViewText and setViewTextRes.
     */
    @Override public void showFieldError(String error) {
        setViewText(mEdtPwd, error);
    }

    @Override public void showFieldErrorRes(@StringRes int errorRes) {
        setViewTextRes(mEdtPwd, errorRes);
    }

    @Override public Context getContext() {
        return this;
    }
}
