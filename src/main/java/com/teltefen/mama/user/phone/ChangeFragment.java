/*
 * Lets a user replace the phone number on an account. The hosting activity passes a token through
 * newArguments, and the fragment collects the new number and an SMS code. Views are bound in
 * onViewCreated. onActivityCreated then creates the presenter, sets up the toolbar, watchers and
 * tip, and passes on the token; a missing token finishes the activity as canceled. Send-code and
 * confirm clicks check the input locally, then call sendCode or changePhone, whose callbacks drive
 * the send button, tip text, errors and the final RESULT_OK finish.
 */
package com.teltefen.mama.user.phone;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.SystemUtil;

public class ChangeFragment extends BaseFragment implements PhoneContract.ChangePhoneView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.text_input_layout_phone)
    TextInputLayout mInputAccount;
    @BindView(R.id.edit_account)
    EditText mEdtAccount;
    @BindView(R.id.text_input_layout_validate_code)
    TextInputLayout mInputCode;
    @BindView(R.id.edit_validate_code)
    EditText mEdtCode;

    @BindView(R.id.btn_resend_code)
    Button mBtnSendCode;

    @BindView(R.id.btn_sure)
    Button mBtnSure;

    @BindView(R.id.tv_bind_tip)
    TextView mTvChangeTip;
    @BindView(R.id.tv_send_code_tip)
    TextView mTvSendTip;

    private PhoneContract.ChangePhonePresenter presenter;

    private Unbinder unbinder;

    /**
     * Builds the arguments that onActivityCreated reads; a null or empty token makes the screen
     * close at once.
     */
    public static Bundle newArguments(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_INPUT_TOKEN", token);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_phone_change, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding here, before onActivityCreated, means the fields are set when that method
        // applies listeners, hints and the tip.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before the argument checks, so it exists on the early-finish
        // path too, where onDestroy still calls presenter.onDestroy.
        presenter = new ChangePhonePresenterImpl(this);
        setToolbar(mToolbar);
        setTitle(R.string.app_title_fragment_phone_change);
        setBackIcon(R.drawable.ic_back_black);
        // The layout's number hint is replaced so that it asks for the new number.
        mEdtAccount.setHint(R.string.app_user_account_phone_new);
        mEdtCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputCode.setErrorEnabled(false);
            }
        });
        mEdtAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputAccount.setErrorEnabled(false);
            }
        });
        // Pressing Done on the code keyboard submits in the same way as the confirm button.
        mEdtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    changePhoneClick();
                    return true;
                }
                return false;
            }
        });
        Bundle arguments = getArguments();
        // Both a missing bundle and a null or empty token close the activity with RESULT_CANCELED.
        // The tip, the presenter token and the keyboard are then skipped.
        if (arguments == null) {
            finishWithResult(false);
            return;
        }

        String token = arguments.getString("KEY_INPUT_TOKEN");
        if (TextUtils.isEmpty(token)) {
            finishWithResult(false);
            return;
        }

        SpannableString out = j.b(getText(R.string.app_tip_phone_change), 0,
                3, ContextCompat.getColor(getContext(), R.color.fontColorMarked));
        mTvChangeTip.setText(out);

        // Only a token that passed both checks reaches the presenter.
        presenter.setToken(token);
        SystemUtil.showKeyboard(mEdtAccount);
    }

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
     * Stops at the first failure: an empty number is flagged before an empty code. changePhone
     * runs only when both fields are filled.
     */
    @OnClick
    void changePhoneClick() {
        String account = mEdtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            mInputAccount.setError(getText(R.string.app_error_mobile_phone_null));
            SystemUtil.showKeyboard(mEdtAccount);
            return;
        }

        String text = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(text)) {
            mInputCode.setError(getText(R.string.app_validate_code_null));
            SystemUtil.showKeyboard(mEdtCode);
        } else {
            presenter.changePhone(account, text);
        }
    }

    @Override
    public void onCodeSent() {
        showToastRes(R.string.app_validate_code_send);
        // The send button stays disabled until setSendEnabled(true) is called.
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
        finishWithResult(true);
    }

    /**
     * Sets the result on the host activity and finishes the whole activity, not just this
     * fragment. It needs the fragment to be attached, since getActivity() is dereferenced.
     */
    private void finishWithResult(boolean success) {
        getActivity().setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void showErrorMessage(String text) {
        setViewText(mBtnSendCode, text);
    }

    @Override
    public void showErrorRes(@StringRes int id) {
        setViewTextRes(mBtnSendCode, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }
}
