/*
 * Drives the password-change screen for one mobile number. setMobile stores the number, shows a
 * tip with the number formatted in, and starts a 60-second resend countdown. sendCode posts a
 * reset-code request and restarts the countdown on success, and changePassword sends the number,
 * code and new password with PUT. Both requests read the mobile field, so setMobile must run first
 * or they are built with a null mobile. A failed response shows the server message, a request
 * failure shows an error resource, and onDestroy cancels the timer and releases the request
 * manager.
 */
package com.teltefen.mama.user.password;

import android.os.CountDownTimer;
import android.text.SpannableString;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.h.j;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.Locale;

public class PasswordChangePresenterImpl implements PasswordContract.PasswordChangePresenter {

    private RequestManager requestManager;

    private PasswordContract.PasswordChangeView view;
    /**
     * Only one countdown runs at a time, because startCountDown cancels the previous timer before
     * replacing it and onDestroy cancels the last one.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Set only by setMobile and read by sendCode and changePassword; it stays null until setMobile
     * runs.
     */
    private String mobile;

    public PasswordChangePresenterImpl(PasswordContract.PasswordChangeView passwordChangeView) {
        view = passwordChangeView;

        requestManager = new RequestManager();
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
        String text = view.getContext().getString(R.string.app_validate_send_code_tip);
        // The tip resource is a format string, so the mobile is substituted using the default
        // locale before the span is built.
        final String pwd = String.format(Locale.getDefault(), text, mobile);
        int color = j.getColor(R.color.fontColorMarked);
        // Highlight the tip from the eighth character to the end
        SpannableString output = j.b(pwd, 8, pwd.length(), color);
        view.setSendTip(output);
        // The countdown starts here without any request being sent, so the resend button text
        // begins counting as soon as the number is set.
        startCountDown();
    }

    @Override
    public void sendCode() {
        RawTextRequest request = new RawTextRequest(ApiUrls.RESET_PASSWORD_CODE, RequestMethod.POST);
        request.add("mobile", mobile);
        request.add("operation", "resetPassword");
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onCodeSent();
                    // Restarting cancels the running timer, so a successful resend brings the
                    // display back to the full 60 seconds.
                    startCountDown();
                } else {
                    view.showSendButtonError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorMessage) {
                view.showSendButtonErrorRes(errorMessage);
            }
        });
    }

    @Override
    public void changePassword(String password, String code) {
        RawTextRequest request = new RawTextRequest(ApiUrls.CHANGE_PASSWORD, RequestMethod.PUT);
        request.add("mobile", mobile);
        request.add("code", code);
        request.add("password", password);
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onPasswordChanged();
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorMessage) {
                view.showErrorRes(errorMessage);
            }
        });
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60-second resend countdown, ticking once per second
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        requestManager.release();
    }

    /**
     * Updates the send button once per second and re-enables it when time runs out; CountDownTimer
     * delivers these callbacks on the looper thread that created it.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String text = view.getContext().getString(R.string.app_validate_countdown_tip);
            // Whole seconds remaining, truncated by integer division: 59,400 ms left is formatted
            // as 59.
            final String pwd = String.format(Locale.getDefault(), text, millisUntilFinished / 1000);
            view.setSendButtonText(pwd);
        }

        @Override
        public void onFinish() {
            // At zero the label switches to the resend text and the button becomes clickable
            // again.
            view.setSendButtonTextRes(R.string.app_validate_resend);
            view.setSendButtonEnabled(true);
        }
    }
}
