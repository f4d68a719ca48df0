/*
 * Groups the view and presenter interfaces for two screens: the account screen, where an
 * AccountPresenter drives a RegisterView, and the code-verification screen, where a
 * VerifyPresenter drives a VerifyView.
 */
package com.teltefen.mama.user;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;

public final class RegisterContract {

  public interface RegisterView extends BaseView {
    /**
     * Called when a social login succeeds at the server but yields no token; the ids and type are
     * passed on.
     */
    void onSocialUnbound(String unionId, String openId, int type);

    void onRegisterCodeSent(String accountName, String password);

    void onLoginSucceeded();
  }

  public interface VerifyView extends BaseView {
    void showArrivedTip(CharSequence text);

    void showResendText(String text);

    void showResendTextId(@StringRes int textId);

    void setResendEnabled(boolean enabled);

    void resetInputState();

    void finishWithResult();
  }

  public interface AccountPresenter extends BasePresenter {
    void loginWithAccount(String accountName, String password);

    void requestRegisterCode(String accountName, String password);

    void loginWithQQ();

    void loginWithWeibo();

    void loginWithWechat();
  }

  public interface VerifyPresenter extends BasePresenter {
    /**
     * Must be called first, since it stores the account and password that resendCode and
     * verifyCode send.
     */
    void startValidation(String accountName, String password);

    void resendCode();

    void verifyCode(String code);
  }
}
