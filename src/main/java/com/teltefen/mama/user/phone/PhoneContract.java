/*
 * Groups the view and presenter interfaces for three phone flows: verifying the current number,
 * changing it, and binding one to a third-party account. CodeView holds the callbacks that every
 * code-sending screen needs, and VerifyView and ChangePhoneView extend it. Each presenter
 * implementation is given one of these views and drives it through a send-code countdown and a
 * final request.
 */
package com.teltefen.mama.user.phone;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;

/**
 * 手机号 Contract
 */
public final class PhoneContract {

  /**
   * 手机号 CodeView
   */
  public interface CodeView extends BaseView {
    /**
     * 验证码已发送
     */
    void onCodeSent();

    /**
     * 显示发送验证码的提示
     *
     * @param tip 提示文本
     */
    void showTip(CharSequence tip);

    /**
     * 操作成功完成
     */
    void onSuccess();

    /**
     * Called with a string resource when the countdown finishes, to put back the resend label.
     */
    void setSendButtonTextRes(@StringRes int res);

    /**
     * Called on every countdown tick with text that is already formatted, such as the number of
     * seconds left.
     */
    void setSendButtonText(String text);

    /**
     * The presenters call it only from the countdown's onFinish, and always with true; disabling
     * is left to the view's own onCodeSent.
     */
    void setSendEnabled(boolean enabled);

  }

  /**
   * 邦定手机号 Presenter
   */
  public interface BindPhonePresenter extends BasePresenter {
    /**
     * 设置绑定的账号信息
     *
     * @param unionId     联合登录 id
     * @param openId      开放 id
     * @param accountType 账号类型
     */
    void setAccountInfo(String unionId, String openId, int accountType);

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    void sendCode(String phone);

    /**
     * 邦定手机号
     *
     * @param phone    手机号
     * @param password 密码
     * @param code     验证码
     */
    void bindPhone(String phone, String password, String code);
  }

  /**
   * 修改手机号 Presenter
   */
  public interface ChangePhonePresenter extends BasePresenter {
    /**
     * 设置修改手机号 token
     *
     * @param token 修改手机号 token
     */
    void setToken(String token);

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    void sendCode(String phone);

    /**
     * 修改手机号
     *
     * @param phone 手机号
     * @param code  验证码
     */
    void changePhone(String phone, String code);
  }

  /**
   * 验证手机号 Presenter
   */
  public interface VerifyPresenter extends BasePresenter {
    /**
     * 加载手机号
     */
    void loadPhone();

    /**
     * 发送验证码
     */
    void sendCode();

    /**
     * 验证验证码
     *
     * @param code 验证码
     */
    void verifyCode(String code);
  }

  /**
   * 手机号 View
   */
  public interface VerifyView extends CodeView {
    /**
     * 跳转到修改手机号界面
     *
     * @param token 修改手机号 token
     */
    void navigateToChange(String token);

    /**
     * 显示加载失败对话框
     */
    void showLoadFailedDialog();

    /**
     * Receives the full display text, built from a string resource and the mobile number, not the
     * bare number.
     */
    void setPhone(String phone);
  }

  /**
   * 修改手机号 View
   */
  public interface ChangePhoneView extends CodeView {

  }
}
