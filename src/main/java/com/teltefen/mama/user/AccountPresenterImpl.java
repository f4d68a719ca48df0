/*
 * Drives the account screen's logins and registration-code requests. It builds POST requests for
 * password login, for registration codes and for social login, queues them on a RequestManager it
 * owns, and reports each outcome back through the RegisterView. A successful login stores the
 * returned token together with a UserAccount in AccountManager before calling onLoginSucceeded.
 * Social login takes two steps: the Social auth callback turns a platform's result map into ids
 * and an account type, then loginWithSocialAccount asks the server whether those ids are bound to
 * an account.
 */
package com.teltefen.mama.user;

import android.support.annotation.StringRes;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.Logger;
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
import com.teltefen.mama.base.task.CrashReporter;
import com.teltefen.mama.base.util.JsonUtil;
import com.teltefen.mama.base.util.PhoneUtils;
import com.teltefen.mama.social.Social;

import java.util.Map;

public class AccountPresenterImpl implements RegisterContract.AccountPresenter {

  private RegisterContract.RegisterView view;
  /**
   * One manager per presenter, so onDestroy releases exactly the manager that every request here
   * was queued on.
   */
  private RequestManager requestManager;

  public AccountPresenterImpl(RegisterContract.RegisterView view) {
    this.view = view;
    this.requestManager = new RequestManager();
  }

  @Override public void loginWithAccount(final String accountName, final String password) {
    ParcelableRequest<UserToken> request = new ParcelableRequest<>(ApiUrls.LOGIN_URL, RequestMethod.POST, UserToken.class);
    // isMobile is tested before isEmail, so a name that passes both checks goes as mobile;
    // anything that passes neither is sent as username.
    if (PhoneUtils.isMobile(accountName)) {
      request.add("mobile", accountName);
    } else if (PhoneUtils.isEmail(accountName)) {
      request.add("email", accountName);
    } else {
      request.add("username", accountName);
    }
    request.add("password", password);

    // On success the typed name and password are saved as a TYPE_OUR account. A server refusal
    // shows the server's message, while onFailure shows a string resource id.
    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<UserToken>() {
      @Override public void onResponse(int what, ApiResponse<UserToken> response) {
        if (response.isSucceed()) {
          UserToken token = response.get();
          UserAccount account = new UserAccount();
          account.setType(UserAccount.TYPE_OUR);
          account.setAccount(accountName);
          account.setPwd(password);
          AccountManager.getInstance().saveUserSession(token, account);
          view.onLoginSucceeded();
        } else {
          view.showFinishError(response.getMessage());
        }
      }

      @Override public void onFailure(int what, @StringRes int messageId) {
        view.showFinishErrorId(messageId);
      }
    });
  }

  /**
   * The codes 10, 20 and 30 passed to authorize are the same ones socialListener's switch maps to
   * the QQ, Wechat and Sina types, so changing one here needs the matching case changed there.
   */
  @Override public void loginWithQQ() {
    Social.newAuthBuilder(view.getContext()).setListener(socialListener).authorize(10);
  }

  @Override public void loginWithWeibo() {
    Social.newAuthBuilder(view.getContext()).setListener(socialListener).authorize(30);
  }

  @Override public void loginWithWechat() {
    Social.newAuthBuilder(view.getContext()).setListener(socialListener).authorize(20);
  }

  /**
   * Only the mobile number is sent; the password is just carried through to onRegisterCodeSent so
   * the verification step can register with it.
   */
  @Override public void requestRegisterCode(final String accountName, final String password) {
    RawTextRequest request = new RawTextRequest(ApiUrls.REGISTER_CODE_URL, RequestMethod.POST);
    request.add("mobile", accountName);
    request.add("operation", "register");
    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
      @Override public void onResponse(int what, ApiResponse<String> response) {
        if (response.isSucceed()) {
          view.onRegisterCodeSent(accountName, password);
        } else {
          view.showFinishError(response.getMessage());
        }
      }

      @Override public void onFailure(int what, int messageId) {
        view.showFinishErrorId(messageId);
      }
    });
  }

  /**
   * One callback is shared by all three social logins, and whichever platform answers is
   * identified only by the platform code it passes back.
   */
  private Social.AuthCallback socialListener = new Social.AuthCallback() {
    @Override public void onComplete(int platform, Map<String, String> map) {
      Logger.i("登录结果：" + JSON.toJSONString(map));
      String unionId = "";
      String openId = "";
      int type = 0;
      // Maps the platform code to the ids and the account type sent to the server.
      switch (platform) {
        case 10: {
          unionId = map.get("uid");
          openId = map.get("openid");
          type = UserAccount.TYPE_QQ;
          break;
        }
        // For code 30 the uid value is sent as both unionid and openid.
        case 30: {
          unionId = map.get("uid");
          openId = map.get("uid");
          type = UserAccount.TYPE_SINA;
          break;
        }
        case 20: {
          unionId = map.get("uid");
          openId = map.get("openid");
          type = UserAccount.TYPE_WECHAT;
          break;
        }
      }
      // An unmatched platform code still sends the request, with both ids empty and type 0.
      loginWithSocialAccount(unionId, openId, type);
    }

    // Any authorization error hands the throwable to CrashReporter and shows one generic failure
    // text; the platform code is ignored.
    @Override public void onError(int platform, Throwable throwable) {
      new CrashReporter().formatStackTrace(throwable);
      view.showFinishErrorId(R.string.app_login_other_failed);
    }

    // Cancellation is only logged; no view method is called.
    @Override public void onCancel(int platform) {
      Logger.i("登录取消：" + platform);
    }
  };

  private void loginWithSocialAccount(final String unionId, final String openId, final int type) {
    RawTextRequest request = new RawTextRequest(ApiUrls.SOCIAL_LOGIN_URL, RequestMethod.POST);
    request.add("unionid", unionId);
    request.add("openid", openId);
    request.add("type", type);
    requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
      @Override public void onResponse(int what, ApiResponse<String> response) {
        if (response.isSucceed()) {
          // A parse exception is logged and swallowed, leaving token null.
          UserToken token = null;
          try {
            token = JsonUtil.parseObject(response.get(), UserToken.class);
          } catch (Exception e) {
            Logger.e(e);
          }
          // A successful response that does not yield a UserToken is taken as "ids not bound to an
          // account", so the view gets the ids and type to continue with instead of an error.
          if (token == null) {
            view.onSocialUnbound(unionId, openId, type);
          } else {
            // The saved account holds the social ids and type rather than a name and password.
            UserAccount account = new UserAccount();
            account.setType(type);
            account.setUnionId(unionId);
            account.setOpenId(openId);
            AccountManager.getInstance().saveUserSession(token, account);
            view.onLoginSucceeded();
          }
        } else {
          view.showFinishError(response.getMessage());
        }
      }

      @Override public void onFailure(int what, @StringRes int messageId) {
        view.showFinishErrorId(messageId);
      }
    });
  }

  /**
   * Only the request manager is released; the view reference is kept.
   */
  @Override public void onDestroy() {
    requestManager.release();
  }
}
