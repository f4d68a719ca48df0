/*
 * Screen where the user types the code sent to their mobile number after registration starts. It
 * reads the account and password from the launching Intent, passes them to a VerifyPresenterImpl,
 * and shows whatever the presenter reports back through VerifyView. The finish button becomes
 * enabled only once four or more characters are typed, and the keyboard's done action takes the
 * same submit path. On success the screen finishes with RESULT_OK.
 */
package com.teltefen.mama.user;

import android.content.Context;
import android.content.Intent;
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

public class VerifyActivity extends BaseActivity implements RegisterContract.VerifyView {

  @BindView(R.id.tv_send_arrived_tip) TextView mTvArrivedTip;
  @BindView(R.id.text_input_layout_validate_root) TextInputLayout mInputLayoutCode;
  @BindView(R.id.edit_user_validate) EditText mEdtValidateCode;
  @BindView(R.id.tv_re_send) TextView mTvReSend;
  @BindView(R.id.btn_validate_finish) Button mBtnFinish;
  /**
   * Kept so onDestroy can clear the bindings.
   */
  Unbinder unbinder;

  RegisterContract.VerifyPresenter presenter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_activity_register_validate);
    unbinder = ButterKnife.bind(this);
    // The presenter is created after binding because startValidation, called at the end of
    // onCreate, immediately calls view methods that touch the bound widgets.
    presenter = new VerifyPresenterImpl(this);

    mEdtValidateCode.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void afterTextChanged(Editable editable) {
        // For example, "123" keeps the button disabled and "1234" enables it; four characters is a
        // minimum, not a maximum.
        mBtnFinish.setEnabled(editable != null && editable.toString().length() >= 4);
      }
    });
    mEdtValidateCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int key, KeyEvent event) {
        // Only the done action submits, and returning true consumes it; other actions fall through
        // to default handling.
        if (key == EditorInfo.IME_ACTION_DONE) {
          registerClick();
          return true;
        }
        return false;
      }
    });
    SystemUtil.showKeyboard(mEdtValidateCode);
    Intent intent = getIntent();
    // The extra keys must match those the launching screen uses; a missing extra yields null,
    // which is then formatted into the tip and later sent.
    String mobile = intent.getStringExtra("KEY_INPUT_ACCOUNT");
    String password = intent.getStringExtra("KEY_INPUT_PASSWORD");
    presenter.startValidation(mobile, password);
  }

  @OnClick(R.id.tv_re_send) void reSendClick() {
    presenter.resendCode();
  }

  @Override public Context getContext() {
    return this;
  }

  @Override public void showArrivedTip(CharSequence tip) {
    mTvArrivedTip.setText(tip);
  }

  @Override public void showResendText(String text) {
    mTvReSend.setText(text);
  }

  @Override public void showResendTextId(@StringRes int textId) {
    mTvReSend.setText(textId);
  }

  @Override public void setResendEnabled(boolean enabled) {
    mTvReSend.setEnabled(enabled);
  }

  /**
   * Runs whenever a code is sent: clearing the text also fires the watcher, and resend stays
   * disabled until the countdown's onFinish turns it back on.
   */
  @Override public void resetInputState() {
    showToastRes(R.string.app_validate_code_send);
    mEdtValidateCode.setText(null);
    mBtnFinish.setEnabled(false);
    mTvReSend.setEnabled(false);
  }

  /**
   * Reached both from the button and from the done key. The done key bypasses the four-character
   * gate, so only an empty code is rejected here, with the error shown on the input layout.
   */
  @OnClick(R.id.btn_validate_finish) void registerClick() {
    String code = mEdtValidateCode.getText().toString();

    if (TextUtils.isEmpty(code)) {
      mInputLayoutCode.setError(getText(R.string.app_validate_code_null));
      SystemUtil.showKeyboard(mEdtValidateCode);
    } else {
      SystemUtil.hideKeyboard(mEdtValidateCode);
      presenter.verifyCode(code);
    }
  }

  @Override public void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Errors are written into the finish button's own text rather than a separate label.
   */
  @Override public void showFinishError(String msg) {
    setViewText(mBtnFinish, msg);
  }

  @Override public void showFinishErrorId(@StringRes int msgId) {
    setViewTextRes(mBtnFinish, msgId);
  }

  /**
   * The presenter is stopped before unbinding, so a countdown tick cannot reach the resend field
   * after it has been nulled.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
    unbinder.unbind();
  }
}
