/*
 * Screen where the user types an invitation code and has it verified. The verify button runs a
 * local empty check and then hands the code to InputCodePresenter. On success the screen shows a
 * toast, posts BabyAddRelativesEvent on the default EventBus and closes. Server and network
 * errors come back through the two showMessage overloads. The presenter is created after
 * ButterKnife binding and is released together with the bindings in onDestroy.
 */
package com.teltefen.mama.baby.features.relatives.code;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.event.BabyAddRelativesEvent;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class BabyInputCodeActivity extends BaseActivity implements InputCodeContract.View2 {

    private Unbinder unbinder;

    private InputCodePresenter presenter;

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.edit_invitation_code)
    TextInputEditText mEditInvitationCode;
    @BindView(R2.id.text_input_layout_invitation_code)
    TextInputLayout mTextInputLayoutInvitationCode;
    @BindView(R2.id.btn_verify)
    Button mBtnVerify;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_input_code);

        unbinder = ButterKnife.bind(this);

        presenter = new InputCodePresenter(this);
        bindListeners();
    }

    private void bindListeners() {
        mBtnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
    }

    private void submitCode() {
        String inviteCode = mEditInvitationCode.getText().toString();

        // An empty code never reaches the server. The field shows a warning and the keyboard opens
        // on it so the user can type straight away.
        if (TextUtils.isEmpty(inviteCode)) {
            mTextInputLayoutInvitationCode.setError(getText(R.string.baby_input_code_empty_warning));
            SystemUtil.showKeyboard(mEditInvitationCode);
            return;
        } else {
            // Clears a warning left from an earlier empty attempt before the request goes out.
            mTextInputLayoutInvitationCode.setErrorEnabled(false);
        }

        // This screen always sends invite type 1.
        presenter.verifyInviteCode(1, inviteCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onVerifySuccess() {
        showToast(getResources().getString(R.string.baby_verify_success));

        // The event carries no data, so subscribers only learn that a code was accepted.
        EventBus.getDefault().post(new BabyAddRelativesEvent());

        finish();
    }

    @Override
    public void showMessage(String message) {
        // Errors are passed to setViewText with the toolbar as the target view.
        setViewText(mToolbar, message);
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        setViewTextRes(mToolbar, messageRes);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
