/*
 * Drives the last step of changing the phone number, after the token from the verify step has been
 * stored with setToken. sendCode requests a changeMobile code for the new number and runs the same
 * tip and 60-second countdown flow as the other presenters. changePhone sends the new number, the
 * code and the token. On success it updates the saved account name when the account type is 0,
 * passes an AccountEvents.UserInfoChangedEvent to EventBus.getDefault().post and reports success to
 * the view.
 */
package com.teltefen.mama.user.phone;

import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.text.SpannableString;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 修改手机号 Presenter 实现
 */
public class ChangePhonePresenterImpl implements PhoneContract.ChangePhonePresenter {

  /**
   * Null until setToken is called; changePhone sends whatever value is stored.
   */
  private String token;

  private PhoneContract.ChangePhoneView view;
  private RequestManager requestManager;

  private CodeCountDownTimer timer;

  /**
   * 创建修改手机号的 Presenter
   *
   * @param view mView
   */
  public ChangePhonePresenterImpl(PhoneContract.ChangePhoneView view) {
    this.view = view;
    requestManager = new RequestManager();
  }

  @Override
  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public void sendCode(final String phone) {
    RawTextRequest request = new RawTextRequest(ApiUrls.SEND_CODE, RequestMethod.POST);
    request.add("mobile", phone);
    // The operation value differs per flow: changeMobile here, bindMobile and verify in the other
    // presenters.
    request.add("operation", "changeMobile");

    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
      @Override
      public void onResponse(int what, ApiResponse<String> data) {
        if (data.isSucceed()) {
          view.onCodeSent();

          // 显示发送验证码的 tip
          showSendCodeTip(phone);
          // 开始倒计时
          startCountDown();
        } else {
          view.showErrorMessage(data.getMessage());
        }
      }

      @Override
      public void onFailure(int what, int stringRes) {
        view.showErrorRes(stringRes);
      }
    });
  }

  private void showSendCodeTip(String phone) {
    String text = view.getContext().getString(R.string.app_validate_send_code_tip);
    String target = String.format(Locale.getDefault(), text, phone);
    SpannableString tip = j.b(target, 8, target.length(), j.getColor(R.color.fontColorMarked));
    view.showTip(tip);
  }

  @Override
  public void changePhone(final String phone, String code) {
    RawTextRequest request = new RawTextRequest(
        ApiUrls.CHANGE_MOBILE,
        RequestMethod.PUT
    );
    request.add("mobile", phone);
    request.add("code", code);
    request.add("token", token);

    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
      @Override
      public void onResponse(int what, ApiResponse<String> data) {
        if (data.isSucceed()) {
          // Only accounts of TYPE_OUR have their account name replaced by the new number. The
          // session is saved again with the existing token, so only the account changes, and other
          // types keep their stored account as it is.
          UserAccount userAccount = AccountManager.getInstance().getUserAccount();
          if (userAccount.getType() == UserAccount.TYPE_OUR) {
            userAccount.setAccount(phone);
            AccountManager.getInstance().saveUserSession(AccountManager.getInstance().getUserToken(), userAccount);
          }

          EventBus.getDefault().post(new AccountEvents.UserInfoChangedEvent());
          view.onSuccess();
          view.showErrorRes(R.string.app_tip_phone_changed_succeed);
        } else {
          view.showErrorMessage(data.getMessage());
        }
      }

      @Override
      public void onFailure(int what, @StringRes int stringRes) {
        view.showErrorRes(stringRes);
      }
    });
  }

  private void startCountDown() {
    if (timer != null) {
      timer.cancel();
    }

    // Canceling before creating keeps a second successful send from leaving two timers writing to
    // the same button.
    timer = new CodeCountDownTimer(60 * 1000, 1000);
    timer.start();
  }

  private class CodeCountDownTimer extends CountDownTimer {
    /**
     * @param millisInFuture    总计时长 （例如：5 * 1000 表示的是5秒种后会结束计时）
     * @param countDownInterval 没次回调的间隔时间（例如：1 * 1000 表示每隔一秒回调一次 onTick()方法）
     */
    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      String tip = view.getContext().getString(R.string.app_validate_countdown_tip);
      // For example, 59,400 ms left becomes 59 after integer division and is formatted into the
      // countdown tip.
      String text = String.format(Locale.getDefault(), tip, millisUntilFinished / 1000);
      view.setSendButtonText(text);
    }

    @Override
    public void onFinish() {
      view.setSendButtonTextRes(R.string.app_validate_resend);
      view.setSendEnabled(true);
    }
  }

  @Override
  public void onDestroy() {
    // Stops pending ticks from reaching the view, then releases the RequestManager used by both
    // requests.
    if (timer != null) {
      timer.cancel();
    }
    requestManager.release();
  }
}
