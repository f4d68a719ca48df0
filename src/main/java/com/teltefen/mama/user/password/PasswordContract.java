/*
 * Groups the view and presenter interfaces for three password screens: requesting a reset code,
 * changing the password with a code and a resend countdown, and resetting it. Each presenter
 * receives user input and answers through its paired view's callbacks. Members such as the
 * context, error display and onDestroy come from BaseView and BasePresenter.
 */
package com.teltefen.mama.user.password;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;

public final class PasswordContract {

    public interface ForgetPasswordView extends BaseView {

        void onNextStep();

        void showAccountError(String error);

        void showAccountErrorRes(@StringRes int errorRes);
    }

    public interface ForgetPasswordPresenter extends BasePresenter {

        void sendCode(String mobile);
    }

    public interface PasswordChangeView extends BaseView {

        void onCodeSent();

        void setSendButtonText(String text);

        void setSendButtonTextRes(@StringRes int resId);

        void setSendButtonEnabled(boolean enabled);

        void setSendTip(CharSequence text);

        void onPasswordChanged();

        void showSendButtonError(String error);

        void showSendButtonErrorRes(@StringRes int errorRes);
    }

    public interface PasswordChangePresenter extends BasePresenter {

        void setMobile(String mobile);

        void sendCode();

        void changePassword(String passsword, String code);
    }

    public interface ResetPasswordView extends BaseView {

        void showResetSuccess();

        void showFieldError(String error);

        void showFieldErrorRes(@StringRes int errorRes);
    }

    public interface ResetPasswordPresenter extends BasePresenter {

        void resetPassword(String pwd, String code);
    }
}
