/*
 * Entry screen for changing the phone number: it loads its layout and, only when AccountManager
 * reports a logged-in user, shows VerifyFragment, which starts the verify-then-change flow.
 */
package com.teltefen.mama.user.phone;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;

/**
 * 修改手机号界面
 */
public class ChangePhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_phone_change);

        // Without a login no fragment is shown; the screen toasts, returns RESULT_CANCELED to its
        // caller and closes.
        if (AccountManager.getInstance().isLoggedIn()) {
            showFragment(VerifyFragment.class);
        } else {
            showToastRes(R.string.app_error_please_user_login);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
