/*
 * Screen that confirms the user owns the current phone number before it is changed. After the
 * views are bound, onActivityCreated creates a VerifyPresenterImpl with this fragment as its view
 * and asks it to load the number. The presenter then calls the VerifyView methods here to show the
 * number, the send tip, countdown text and errors. The send button requests a code, and the
 * confirm button or the keyboard Done action submits the typed code. A successful check yields a
 * token that is passed on to ChangeFragment.
 */
package com.teltefen.mama.user.phone;

import android.content.DialogInterface;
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

import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.SystemUtil;

/**
 * 手机号验证
 */
public class VerifyFragment extends BaseFragment implements PhoneContract.VerifyView {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.tv_send_code_tip)
  TextView mTvSendTip;

  @BindView(R.id.tv_account)
  TextView mTvAccount;

  @BindView(R.id.edit_validate_code)
  EditText mEdtCode;

  @BindView(R.id.btn_resend_code)
  Button mBtnSendCode;

  @BindView(R.id.tv_bind_tip)
  TextView mTvVerifyTip;

  @BindView(R.id.text_input_layout_validate_code)
  TextInputLayout mInputCode;

  /**
   * Created in onActivityCreated, so it is null before then; every click and dialog callback goes
   * through it.
   */
  private PhoneContract.VerifyPresenter presenter;

  /**
   * Set by ButterKnife.bind in onViewCreated and used once in onDestroy; a second unbind throws
   * IllegalStateException.
   */
  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.app_fragment_phone_verify, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // Fills the @BindView fields and wires both click handlers; this must happen before
    // onActivityCreated touches any view.
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Created after binding, so presenter callbacks that reach this fragment's views find them
    // already set.
    presenter = new VerifyPresenterImpl(this);

    setupToolbar(mToolbar);
    setTitle(R.string.app_title_fragment_phone_verify);
    setBackIcon(R.drawable.ic_back_black);

    // Any edit clears the error that changePhoneClick sets for an empty code, so the message goes
    // away as soon as the user types.
    mEdtCode.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        mInputCode.setErrorEnabled(false);
      }
    });

    // The keyboard Done action runs the same check as the confirm button; returning true consumes
    // it, and other actions fall through to default handling.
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

    // Passes the verify tip text, the index range 0 to 3 and the fontColorMarked color to j.b,
    // then shows the result.
    SpannableString text = j.b(
        getText(R.string.app_tip_phone_change_verify),
        0,
        3,
        ContextCompat.getColor(getContext(), R.color.fontColorMarked)
    );
    mTvVerifyTip.setText(text);

    // Requested last, after the listeners are in place; the result comes back through setPhone, or
    // through showLoadFailedDialog on failure.
    presenter.loadPhone();
  }

  @OnClick
  void sendCodeClick() {
    presenter.sendCode();
  }

  @OnClick
  void changePhoneClick() {
    // Only emptiness is checked here. An empty field gets an error on the input layout, the
    // keyboard opens on it and nothing reaches the presenter; any other text, even spaces, goes to
    // verifyCode.
    String code = mEdtCode.getText().toString();
    if (TextUtils.isEmpty(code)) {
      mInputCode.setError(getText(R.string.app_validate_code_null));
      SystemUtil.showKeyboard(mEdtCode);
      return;
    }

    presenter.verifyCode(code);
  }

  @Override
  public void showLoadFailedDialog() {
    // Cancel only closes the dialog, while the retry button calls loadPhone again, which can show
    // this dialog again if that load also fails.
    AlertDialog.newBuilder(getContext())
        .setCancelable(false)
        .setTitle(R.string.title_dialog)
        .setMessage(R.string.app_validate_phone_get_failed)
        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        })
        .setPositiveButton(R.string.app_validate_phone_try, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            presenter.loadPhone();
          }
        })
        .show();
  }

  @Override
  public void setPhone(String phone) {
    mTvAccount.setText(phone);
  }

  @Override
  public void onCodeSent() {
    // The button stays disabled until the presenter's countdown finishes and calls
    // setSendEnabled(true).
    showToastRes3(R.string.app_validate_code_send);

    mBtnSendCode.setEnabled(false);
  }

  @Override
  public void showTip(CharSequence tip) {
    mTvSendTip.setText(tip);
  }

  @Override
  public void setSendButtonTextRes(@StringRes int textRes) {
    mBtnSendCode.setText(textRes);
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
  public void navigateToChange(String token) {
    // The token from the verify response is the only thing handed to ChangeFragment, through its
    // arguments.
    pushFragment(createFragment(ChangeFragment.class, ChangeFragment.newArguments(token)));
  }

  @Override
  public void showErrorMessage(String message) {
    setViewText(mBtnSendCode, message);
  }

  @Override
  public void showErrorRes(@StringRes int res) {
    setViewTextRes(mBtnSendCode, res);
  }

  @Override
  public void onSuccess() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The presenter is stopped first, so its countdown cannot reach the view setters after unbind
    // clears the views.
    presenter.onDestroy();

    unbinder.unbind();
  }
}
