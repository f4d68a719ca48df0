/*
 * First step of the forgotten-password flow: the user types a mobile number, which is checked
 * locally and passed to ForgetPasswordPresenterImpl to request a code. When the presenter calls
 * onNextStep, the screen opens the "/app/user/pwd/reset" route through ARouter and closes itself.
 * The number goes under KEY_INPUT_ACCOUNT, the key that ResetActivity reads. Presenter and
 * bindings are released in onDestroy.
 */
package com.teltefen.mama.user.password;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.PhoneUtils;
import com.teltefen.mama.base.util.SystemUtil;

public class ResetValidateActivity extends BaseActivity
        implements PasswordContract.ForgetPasswordView {
    @BindView(R.id.text_input_layout_account_root) TextInputLayout mInputLayoutAccount;
    @BindView(R.id.edit_account) EditText mEdtAccount;
    @BindView(R.id.btn_validate_finish) Button mBtnValidate;

    PasswordContract.ForgetPasswordPresenter presenter;
    Unbinder unbinder;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_pwd_validate);
        unbinder = ButterKnife.bind(this);
        presenter = new ForgetPasswordPresenterImpl(this);

        mEdtAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                mInputLayoutAccount.setErrorEnabled(false);
            }
        });
        SystemUtil.showKeyboard(mEdtAccount);
    }

    /**
     * The number must be non-empty and pass PhoneUtils.isMobilePhone, and either failure sets the
     * error and refocuses the field. Only a valid number hides the keyboard and reaches the
     * presenter.
     */
    @OnClick void onValidateClick() {
        String account = mEdtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            mInputLayoutAccount.setError(getText(R.string.app_error_mobile_phone_null));
            SystemUtil.showKeyboard(mEdtAccount);
            return;
        }
        if (!PhoneUtils.isMobilePhone(account)) {
            mInputLayoutAccount.setError(getText(R.string.app_error_mobile_phone_error));
            SystemUtil.showKeyboard(mEdtAccount);
            return;
        }
        SystemUtil.hideKeyboard(this);
        presenter.sendCode(account);
    }

    @Override public void onNextStep() {
        showToastRes(R.string.app_validate_code_send);
        // The number is read again from the field rather than kept from the click. Editing it
        // between the request and this callback would forward the edited text.
        ARouter.getInstance()
                .build("/app/user/pwd/reset")
                .withString("KEY_INPUT_ACCOUNT", mEdtAccount.getText().toString())
                .navigation();
        // Finishing here takes this screen off the back stack, so going back from the reset screen
        // does not return to it.
        finish();
    }

    @Override public void showAccountError(String error) {
        setViewText(mEdtAccount, error);
    }

    @Override public void showAccountErrorRes(@StringRes int errorRes) {
        setViewTextRes(mEdtAccount, errorRes);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override public Context getContext() {
        return this;
    }
}
