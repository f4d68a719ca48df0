/*
 * Collects a phone number, password, repeated password and SMS code to bind a phone to the account
 * described by the union id, open id and platform type in the launching intent. onCreate binds the
 * views, creates the presenter and hands it those account details. The send-code and confirm
 * clicks check the input locally before calling the presenter's sendCode or bindPhone. The
 * presenter answers through the CodeView callbacks: countdown text and enabling of the send
 * button, tip text, errors, and success, which returns RESULT_OK and closes the screen. onDestroy
 * releases the presenter before unbinding the views.
 */
package com.teltefen.mama.user.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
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

import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.SystemUtil;

public class BindPhoneActivity extends BaseActivity implements PhoneContract.CodeView {

    @BindView(R.id.text_input_layout_phone)
    TextInputLayout mInputAccount;
    @BindView(R.id.edit_account)
    EditText mEdtAccount;

    @BindView(R.id.edit_pwd)
    EditText mEdtPwd;
    @BindView(R.id.text_input_layout_pwd_again)
    TextInputLayout mInputPwdAgain;
    @BindView(R.id.edit_pwd_again)
    EditText mEdtPwdAgain;

    @BindView(R.id.text_input_layout_pwd)
    TextInputLayout mInputPwd;

    @BindView(R.id.text_input_layout_validate_code)
    TextInputLayout mInputCode;

    @BindView(R.id.edit_validate_code)
    EditText mEdtCode;
    @BindView(R.id.btn_resend_code)
    Button mBtnSendCode;

    @BindView(R.id.tv_bind_tip)
    TextView mTvBindTip;
    @BindView(R.id.tv_send_code_tip)
    TextView mTvSendTip;

    private PhoneContract.BindPhonePresenter presenter;

    /**
     * Returned by ButterKnife.bind; calling unbind in onDestroy clears the view fields and click
     * listeners.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_phone_bind);
        unbinder = ButterKnife.bind(this);
        presenter = new BindPhonePresenterImpl(this);
        // Each watcher clears its own field's error as soon as the text changes, so a validation
        // message disappears once the user edits that field.
        mEdtCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputCode.setErrorEnabled(false);
            }
        });
        mEdtPwdAgain.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputPwdAgain.setErrorEnabled(false);
            }
        });
        mEdtPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputPwd.setErrorEnabled(false);
            }
        });
        mEdtAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputAccount.setErrorEnabled(false);
            }
        });
        // Pressing Done on the code field's keyboard runs the same checks and submission as the
        // confirm button. Returning true consumes the action, and other actions fall through.
        mEdtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    bindPhoneClick();
                    return true;
                }
                return false;
            }
        });
        SpannableString out = j.b(getText(R.string.app_tip_phone_bind), 0,
                3, ContextCompat.getColor(this, R.color.fontColorMarked));
        mTvBindTip.setText(out);
        Intent intent = getIntent();
        // A missing extra gives null for the ids and 0 for the platform type, and these values are
        // passed on unchecked.
        String userUnionId = intent.getStringExtra("KEY_INPUT_USER_UNIONID");
        String userOpenId = intent.getStringExtra("KEY_INPUT_USER_OPENID");
        int platformType = intent.getIntExtra("KEY_INPUT_PLATFORM_TYPE", 0);
        presenter.setAccountInfo(userUnionId, userOpenId, platformType);
        SystemUtil.showKeyboard(mEdtAccount);
    }

    /**
     * Only an empty number is rejected here; otherwise the raw text goes to the presenter.
     */
    @OnClick
    void sendCodeClick() {
        String text = mEdtAccount.getText().toString();
        if (TextUtils.isEmpty(text)) {
            mInputAccount.setError(getText(R.string.app_error_mobile_phone_null));
            SystemUtil.showKeyboard(mEdtAccount);
        } else {
            presenter.sendCode(text);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, marking that field and
     * opening its keyboard: empty number, empty password, password under six characters, password
     * equal to the number, empty repeat, repeat mismatch, empty code. For example, the password
     * abc12 has five characters, so it fails the length check even when the repeat matches.
     */
    @OnClick
    void bindPhoneClick() {
        String account = mEdtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            mInputAccount.setError(getText(R.string.app_error_mobile_phone_null));
            SystemUtil.showKeyboard(mEdtAccount);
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

        if (account.equals(pwd)) {
            mInputPwd.setError(getText(R.string.app_error_login_pwd_same_account));
            SystemUtil.showKeyboard(mInputPwd);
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

        String text = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(text)) {
            mInputCode.setError(getText(R.string.app_validate_code_null));
            SystemUtil.showKeyboard(mEdtCode);
        } else {
            // The repeated password is not sent; it serves only the local match check.
            presenter.bindPhone(account, pwd, text);
        }
    }

    @Override
    public void onCodeSent() {
        showToastRes(R.string.app_validate_code_send);
        // The button stays disabled until setSendEnabled(true) is called.
        mBtnSendCode.setEnabled(false);
    }

    @Override
    public void showTip(CharSequence text) {
        mTvSendTip.setText(text);
    }

    @Override
    public void setSendButtonTextRes(@StringRes int id) {
        mBtnSendCode.setText(id);
    }

    @Override
    public void setSendButtonText(String text) {
        mBtnSendCode.setText(text);
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        mBtnSendCode.setEnabled(enabled);
    }

    @Override
    public void onSuccess() {
        // RESULT_OK tells the launching screen that binding finished; leaving any other way keeps
        // Android's default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorMessage(String text) {
        // Errors are written through setViewText onto the send-code button, not into a field's
        // TextInputLayout.
        setViewText(mBtnSendCode, text);
    }

    @Override
    public void showErrorRes(@StringRes int id) {
        setViewTextRes(mBtnSendCode, id);
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes last so the view fields are still set while the presenter shuts down;
        // unbind throws if it runs a second time.
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Supplies the context that presenters use for string resources and for enqueuing requests.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
