/*
 * Second step of the forgotten-password flow: the user enters the code sent to their mobile and a
 * new password twice. The mobile number arrives in the KEY_INPUT_ACCOUNT extra and is handed to
 * PasswordChangePresenterImpl. The presenter also drives the resend button's text, enabled state
 * and tip through the setSend methods. sureRestPwd validates locally and then calls
 * changePassword; on success the activity returns RESULT_OK and closes.
 */
package com.teltefen.mama.user.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.SystemUtil;

public class ResetActivity extends BaseActivity
        implements PasswordContract.PasswordChangeView {
    @BindView(R.id.tv_send_code_tip) TextView mTvCodeSendTip;
    @BindView(R.id.btn_resend_code) Button mBtnSendCode;
    @BindView(R.id.text_input_layout_validate_code) TextInputLayout mInputCode;
    @BindView(R.id.edit_validate_code) EditText mEdtCode;
    @BindView(R.id.text_input_layout_pwd) TextInputLayout mInputPwd;
    @BindView(R.id.edit_pwd) EditText mEdtPwd;
    @BindView(R.id.text_input_layout_pwd_again) TextInputLayout mInputPwdAgain;
    @BindView(R.id.edit_pwd_again) EditText mEdtPwdAgain;

    PasswordContract.PasswordChangePresenter presenter;
    Unbinder unbinder;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_pwd_reset);
        unbinder = ButterKnife.bind(this);
        presenter = new PasswordChangePresenterImpl(this);

        // Unlike the modify screen, each watcher clears its own field's error on any edit, without
        // checking the content.
        mEdtCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                mInputCode.setErrorEnabled(false);
            }
        });

        mEdtPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                mInputPwd.setErrorEnabled(false);
            }
        });

        mEdtPwdAgain.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                mInputPwdAgain.setErrorEnabled(false);
            }
        });

        // Pressing the keyboard's done action on the last field submits the form like the confirm
        // button. Returning true consumes the action, and other actions fall through with false.
        mEdtPwdAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sureRestPwd();
                    return true;
                }
                return false;
            }
        });
        // The presenter receives the mobile number before any sendCode call. If the extra is
        // absent, getStringExtra returns null and the presenter gets null.
        String mobile = getIntent().getStringExtra("KEY_INPUT_ACCOUNT");
        presenter.setMobile(mobile);
    }

    @OnClick void reSendValidateCode() {
        presenter.sendCode();
    }

    /**
     * Validation stops at the first failure: code empty, password empty, password shorter than 6
     * characters ("12345" fails, "123456" passes), repeat empty, repeat different. The code itself
     * is only checked for emptiness here.
     */
    @OnClick void sureRestPwd() {
        String code = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mInputCode.setError(getText(R.string.app_validate_code_null));
            SystemUtil.showKeyboard(mEdtCode);
            return;
        }
        String pwd = mEdtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            mInputPwd.setError(getText(R.string.app_error_login_pwd_null));
            SystemUtil.showKeyboard(mEdtPwd);
            return;
        }
        if (pwd.length() < 6) {
            mInputPwd.setError(getText(R.string.app_error_login_pwd_too_short));
            SystemUtil.showKeyboard(mEdtPwd);
            return;
        }
        String pwdAgain = mEdtPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwdAgain)) {
            mInputPwdAgain.setError(getText(R.string.app_error_pwd_repeat_null));
            SystemUtil.showKeyboard(mEdtPwdAgain);
            return;
        }
        if (!pwdAgain.equals(pwd)) {
            mInputPwdAgain.setError(getText(R.string.app_error_pwd_again_error));
            SystemUtil.showKeyboard(mEdtPwdAgain);
            return;
        }
        // The password goes first and the code second, in the presenter's parameter order.
        presenter.changePassword(pwd, code);
    }

    @Override public void onPasswordChanged() {
        showToastRes(R.string.app_reset_pwd_succeed_tip);
        // RESULT_OK lets the caller that started this screen know that the password was reset.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override public void setSendTip(CharSequence tip) {
        mTvCodeSendTip.setText(tip);
    }

    @Override public void setSendButtonText(String text) {
        mBtnSendCode.setText(text);
    }

    @Override public void setSendButtonTextRes(@StringRes int textRes) {
        mBtnSendCode.setText(textRes);
    }

    @Override public void setSendButtonEnabled(boolean enabled) {
        mBtnSendCode.setEnabled(enabled);
    }

    /**
     * The button is disabled once a code is sent. In this class only setSendButtonEnabled turns it
     * back on.
     */
    @Override public void onCodeSent() {
        showToastRes(R.string.app_validate_code_send);
        mBtnSendCode.setEnabled(false);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Send failures are written onto the resend button's own text rather than shown as a field
     * error.
     */
    @Override public void showSendButtonError(String error) {
        setViewText(mBtnSendCode, error);
    }

    @Override public void showSendButtonErrorRes(@StringRes int errorRes) {
        setViewTextRes(mBtnSendCode, errorRes);
    }

    @Override public Context getContext() {
        return this;
    }
}
