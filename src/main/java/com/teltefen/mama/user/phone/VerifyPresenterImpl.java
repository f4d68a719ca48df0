/*
 * Confirms the logged-in user's current phone number before it is changed. loadPhone fetches the
 * user's base info and keeps it, and sendCode and verifyCode both read the mobile number from it,
 * so they depend on a load that has already succeeded. A sent code starts a 60-second countdown on
 * the view's send button. A successful verification passes the response body, used as the change
 * token, to the view's navigateToChange. Load failures show a retry dialog, while failures of the
 * other requests only show a message.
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
import com.teltefen.mama.base.entity.UserBase;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.Locale;

/**
 * 修改手机号验证 Presenter 实现
 */
public class VerifyPresenterImpl implements PhoneContract.VerifyPresenter {

    /**
     * Set only by a successful loadPhone; sendCode and verifyCode both read its mobile number.
     */
    private UserBase userBase;

    private PhoneContract.VerifyView view;
    private RequestManager requestManager;

    private CodeCountDownTimer timer;

    /**
     * 创建修改手机号验证的 Presenter
     *
     * @param view mView
     */
    public VerifyPresenterImpl(PhoneContract.VerifyView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void loadPhone() {
        ParcelableRequest<UserBase> request = new ParcelableRequest<>(
                ApiUrls.USER_BASE,
                RequestMethod.GET,
                UserBase.class
        );

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<UserBase>() {
            @Override
            public void onResponse(int what, ApiResponse<UserBase> data) {
                if (data.isSucceed()) {
                    userBase = data.get();

                    // The number is put into the app_validate_phone_hint string before display, so
                    // the view receives formatted text.
                    view.setPhone(view.getContext().getString(R.string.app_validate_phone_hint, userBase.getMobile()));
                } else {
                    // A failed load shows both the message and the retry dialog, whose retry
                    // button calls loadPhone again.
                    view.showErrorMessage(data.getMessage());
                    view.showLoadFailedDialog();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int stringRes) {
                view.showErrorRes(stringRes);
                view.showLoadFailedDialog();
            }
        });
    }

    @Override
    public void sendCode() {
        RawTextRequest request = new RawTextRequest(ApiUrls.SEND_CODE, RequestMethod.POST);
        // The number comes from the loaded user info, not from typed input, so the code always
        // goes to the number already on the account.
        request.add("mobile", userBase.getMobile());
        request.add("operation", "verify");

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> data) {
                if (data.isSucceed()) {
                    view.onCodeSent();

                    // 显示发送验证码的 tip
                    showSendCodeTip(userBase.getMobile());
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
    public void verifyCode(String code) {
        RawTextRequest request = new RawTextRequest(ApiUrls.VERIFY_MOBILE, RequestMethod.POST);
        request.add("mobile", userBase.getMobile());
        request.add("code", code);

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> data) {
                if (data.isSucceed()) {
                    // The string body of a successful response is the token handed on for the
                    // change step.
                    view.navigateToChange(data.get());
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

        // A new send cancels any running countdown first, so the button shows one timer's text.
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
            // For example, 12,900 ms left shows as 12, because integer division drops the
            // fraction.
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
        // Cancels the countdown so no tick reaches the destroyed view, then releases the
        // RequestManager shared by all three requests.
        if (timer != null) {
            timer.cancel();
        }
        requestManager.release();
    }
}
