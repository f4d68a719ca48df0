/*
 * Drives binding a phone number to an account that signed in through a third party, identified by
 * a union id, open id and account type. setAccountInfo has to be called first, because bindPhone
 * sends whatever it stored. sendCode asks the server for a bindMobile code; on success it tells
 * the view, shows a tip with the number and starts a 60-second countdown on the send button.
 * bindPhone sends the number, password and code, and on success saves the returned token together
 * with a UserAccount built from the stored ids as the session. Every request goes through one
 * RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.user.phone;

import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.text.SpannableString;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.Locale;

/**
 * 邦定手机号 Presenter 实现
 */
public class BindPhonePresenterImpl implements PhoneContract.BindPhonePresenter {

    /**
     * These three fields are set only by setAccountInfo and stay null or zero until it is called.
     */
    private String mUnionId;
    private String openId;
    private int accountType;

    private PhoneContract.CodeView view;
    private RequestManager requestManager;

    /**
     * Only one countdown exists at a time, because startCountDown cancels the previous timer
     * before it creates a new one.
     */
    private CodeCountDownTimer timer;

    /**
     * 创建邦定手机号的的 Presenter
     *
     * @param view mView
     */
    public BindPhonePresenterImpl(PhoneContract.CodeView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void setAccountInfo(String unionId, String openId, int accountType) {
        this.mUnionId = unionId;
        this.openId = openId;
        this.accountType = accountType;
    }

    @Override
    public void sendCode(final String phone) {
        RawTextRequest request = new RawTextRequest(ApiUrls.SEND_CODE, RequestMethod.POST);
        request.add("mobile", phone);
        request.add("operation", "bindMobile");

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> data) {
                // Only a successful response starts the countdown; a server error shows its
                // message, and a request failure shows the string resource it carries.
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
        // The formatted tip, the index range from 8 to its end and the fontColorMarked color are
        // passed to j.b before the result is shown.
        SpannableString tip = j.b(target, 8, target.length(), j.getColor(R.color.fontColorMarked));
        view.showTip(tip);
    }

    @Override
    public void bindPhone(String phone, String password, String code) {
        ParcelableRequest<UserToken> request = new ParcelableRequest<>(
                ApiUrls.BIND_MOBILE,
                RequestMethod.PUT,
                UserToken.class
        );
        request.add("mobile", phone);
        request.add("password", password);
        request.add("code", code);
        request.add("unionid", mUnionId);
        request.add("openid", openId);
        // type is the same accountType that is later stored in the UserAccount, so the saved
        // session matches what was sent.
        request.add("type", accountType);

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<UserToken>() {
            @Override
            public void onResponse(int what, ApiResponse<UserToken> data) {
                if (data.isSucceed()) {
                    // The session combines the server token with the ids stored by setAccountInfo;
                    // the phone number itself is never put into the UserAccount.
                    UserToken token = data.get();
                    UserAccount userAccount = new UserAccount();
                    userAccount.setType(accountType);
                    userAccount.setUnionId(mUnionId);
                    userAccount.setOpenId(openId);

                    // 保存登录信息
                    AccountManager.getInstance().saveUserSession(token, userAccount);

                    view.onSuccess();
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

        // 60 * 1000 ms in total with a 1000 ms interval gives about one onTick per second for one
        // minute.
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
            // Integer division drops the fraction, so 42,600 ms left shows as 42.
            String text = String.format(Locale.getDefault(), tip, millisUntilFinished / 1000);
            view.setSendButtonText(text);
        }

        @Override
        public void onFinish() {
            // This is the only place the send button is re-enabled after onCodeSent disabled it.
            view.setSendButtonTextRes(R.string.app_validate_resend);
            view.setSendEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Canceling the timer stops onTick and onFinish from reaching a destroyed view; after that
        // the RequestManager shared by all requests here is released.
        if (timer != null) {
            timer.cancel();
        }
        requestManager.release();
    }
}
