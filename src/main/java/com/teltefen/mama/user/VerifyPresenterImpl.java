/*
 * Runs the verification step of registration. startValidation stores the account and password,
 * shows the tip, resets the input and starts a sixty-second resend countdown. resendCode and
 * verifyCode reuse the stored values, so startValidation has to come first. A correct code saves
 * the returned token with the account in AccountManager and closes the view with a result. Only
 * one ResendTimer runs at a time, and onDestroy cancels it and releases the requests.
 */
package com.teltefen.mama.user;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.Locale;

public class VerifyPresenterImpl implements RegisterContract.VerifyPresenter {

  /**
   * Null until startValidation sets them, and both requests send them as they are.
   */
  private String mAccount, password;
  private RegisterContract.VerifyView view;
  private RequestManager requestManager;
  private ResendTimer countDownTimer;

  public VerifyPresenterImpl(RegisterContract.VerifyView view) {
    this.view = view;
    this.requestManager = new RequestManager();
  }

  @Override public void startValidation(String account, String password) {
    this.mAccount = account;
    this.password = password;
    String tip = view.getContext().getString(R.string.app_validate_send_code_tip);
    // The resource string is a format whose placeholder receives the account.
    tip = String.format(Locale.getDefault(), tip, account);
    SpannableString ss = j.b(tip, 8, tip.length(), j.getColor(R.color.fontColorMarked));
    view.showArrivedTip(ss);
    view.resetInputState();
    startCountdown();
  }

  @Override public void resendCode() {
    // This is the same request as AccountPresenterImpl.requestRegisterCode. Resend is disabled
    // again only on success, through resetInputState; after a failure it stays enabled.
    RawTextRequest request = new RawTextRequest(ApiUrls.REGISTER_CODE_URL, RequestMethod.POST);
    request.add("mobile", mAccount);
    request.add("operation", "register");

    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
      @Override public void onResponse(int what, ApiResponse<String> response) {
        if (response.isSucceed()) {
          view.resetInputState();
          startCountdown();
        } else {
          view.showFinishError(response.getMessage());
        }
      }

      @Override public void onFailure(int what, int messageId) {
        view.showFinishErrorId(messageId);
      }
    });
  }

  @Override public void verifyCode(String code) {
    // The one stored password fills both password and password_repeat.
    ParcelableRequest<UserToken> request = new ParcelableRequest<>(ApiUrls.REGISTER_URL, RequestMethod.POST, UserToken.class);
    request.add("mobile", mAccount);
    request.add("password", password);
    request.add("password_repeat", password);
    request.add("code", code);
    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<UserToken>() {
      @Override public void onResponse(int what, ApiResponse<UserToken> response) {
        if (response.isSucceed()) {
          UserToken token = response.get();
          UserAccount account = new UserAccount();
          // Saved as a TYPE_OUR account with the password, the same shape a password login stores.
          account.setType(UserAccount.TYPE_OUR);
          account.setAccount(mAccount);
          account.setPwd(password);
          AccountManager.getInstance().saveUserSession(token, account);
          view.finishWithResult();
        } else {
          view.showFinishError(response.getMessage());
        }
      }

      @Override public void onFailure(int what, int messageId) {
        view.showFinishErrorId(messageId);
      }
    });
  }

  private void startCountdown() {
    // Any running timer is cancelled first so two timers never write the resend text at once.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // 60000 ms in 1000 ms steps counts down for about sixty seconds, with one tick per second.
    countDownTimer = new ResendTimer(60000, 1000);
    countDownTimer.start();
  }

  @Override public void onDestroy() {
    // Cancelling stops further ticks from calling into a view that is being destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    requestManager.release();
  }

  private class ResendTimer extends CountDownTimer {

    ResendTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override public void onTick(long millisUntilFinished) {
      Context context = view.getContext();
      String format = context.getString(R.string.app_validate_countdown_tip);
      // Whole seconds remain after integer division: 45300 ms / 1000 gives 45.
      String text = String.format(Locale.getDefault(), format, millisUntilFinished / 1000);
      view.showResendText(text);
    }

    /**
     * Only this re-enables resend, so a new code cannot be requested from this screen before the
     * countdown ends.
     */
    @Override public void onFinish() {
      view.showResendTextId(R.string.app_validate_resend);
      view.setResendEnabled(true);
    }
  }
}
