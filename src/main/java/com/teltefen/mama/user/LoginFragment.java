/*
 * Provides one phone-and-password form used for both login and registration. It binds its views,
 * clears field errors as the user types, and on the password field's IME done action validates the
 * input and calls its LoginListener. validateInput requires a non-empty mobile number and a
 * password that is non-empty, at least six characters long and different from the account. It
 * shows the first failure on its field and opens the keyboard there. The host should read
 * getAccount and getPassword only after validateInput returns true.
 */
package com.teltefen.mama.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.PhoneUtils;
import com.teltefen.mama.base.util.SystemUtil;

@SuppressWarnings("unused")
public class LoginFragment extends BaseFragment {

    @BindView(R.id.text_input_layout_account_root)
    TextInputLayout mInputLayoutAccount;
    @BindView(R.id.edit_user_account)
    EditText mEdtUserAccount;

    @BindView(R.id.text_input_layout_pwd_root)
    TextInputLayout mInputLayoutPwd;
    @BindView(R.id.edit_user_pwd)
    EditText mEdtUserPwd;

    private Unbinder unbinder;

    /**
     * can be bind for page listener
     */
    private LoginListener listener;

    /**
     * Returns this so it can be chained after createFragment; with no listener set, the done
     * action is not consumed.
     */
    public LoginFragment setListener(LoginListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding here means the fields are usable from onActivityCreated onward.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEdtUserAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the account wipes the password field, so a typed password never
                // survives a change of account.
                mEdtUserPwd.setText(null);
                mInputLayoutAccount.setErrorEnabled(false);
            }
        });
        mEdtUserPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputLayoutPwd.setErrorEnabled(false);
            }
        });
        mEdtUserPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is consumed, and only when the input passes; anything else
                // returns false so default IME handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (listener != null && validateInput()) {
                        listener.onSubmit();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released in onDestroy, not when the view is destroyed.
        unbinder.unbind();
    }

    /**
     * Checks stop at the first failure, which sets that field's error and shows the keyboard on
     * it. Example: a valid number with password "abc12" fails the length check, since 5 < 6.
     */
    public boolean validateInput() {
        String account = mEdtUserAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            mInputLayoutAccount.setError(getText(R.string.app_error_mobile_phone_null));
            SystemUtil.showKeyboard(mEdtUserAccount);
            return false;
        } else if (!PhoneUtils.isMobileNumber(account)) {
            mInputLayoutAccount.setError(getText(R.string.app_error_mobile_phone_error));
            SystemUtil.showKeyboard(mEdtUserAccount);
            return false;
        }

        String password = mEdtUserPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            mInputLayoutPwd.setError(getText(R.string.app_error_login_pwd_null));
            SystemUtil.showKeyboard(mEdtUserPwd);
            return false;
        } else if (password.length() < 6) {
            mInputLayoutPwd.setError(getText(R.string.app_error_login_pwd_too_short));
            SystemUtil.showKeyboard(mEdtUserPwd);
            return false;
        } else if (account.equals(password)) {
            mInputLayoutPwd.setError(getText(R.string.app_error_login_pwd_same_account));
            SystemUtil.showKeyboard(mEdtUserPwd);
            return false;
        }
        return true;
    }

    @NonNull
    public String getAccount() {
        // Returns the raw text with no checks; call validateInput first.
        return mEdtUserAccount.getText().toString();
    }

    @NonNull
    public String getPassword() {
        return mEdtUserPwd.getText().toString();
    }

    /**
     * The host implements this to run its submit path; it is called only after validation passes.
     */
    public interface LoginListener {
        void onSubmit();
    }

}
