/*
 * Drives the social-binding screen. It loads the account summary, then the bind status of three
 * platforms, and keeps each platform's switch and label in step with the server. loadUserBase
 * moves on to loadSocialStatus only on success, and a failure at either step calls showLoadFailed.
 * Binding first runs the platform's authorization through Social with one shared AuthCallback,
 * then sends the returned ids to the server, while unbinding sends a DELETE directly. Each outcome
 * that names a known platform ends in setSocialBound or setSocialUnbound, which set both the
 * switch and its label for one bind type.
 */
package com.teltefen.mama.user.account;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.UserBase;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.social.PlatformInstallChecker;
import com.teltefen.mama.social.Social;
import com.teltefen.mama.user.entity.SocialStatus;

import java.util.Map;

public class SocialBindPresenterImpl implements AccountContract.SocialBindPresenter {
    /**
     * Shared by every request here; onDestroy releases it.
     */
    private RequestManager requestManager;
    private AccountContract.SocialBindView view;

    public SocialBindPresenterImpl(AccountContract.SocialBindView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void loadUserBase() {
        ParcelableRequest<UserBase> request = new ParcelableRequest<>(ApiUrls.USER_BASE, RequestMethod.GET, UserBase.class);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<UserBase>() {
            @Override
            public void onResponse(int what, ApiResponse<UserBase> response) {
                if (response.isSucceed()) {
                    view.showUserBase(response.get());
                    // No failure is shown on this path. The next request's callbacks show one if
                    // that request fails.
                    loadSocialStatus();
                } else {
                    view.showMessage(response.getMessage());
                    view.showLoadFailed();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
                view.showLoadFailed();
            }
        });
    }

    /**
     * Runs only after the summary has been shown. Success sets all three platforms, and a
     * rejection or failure shows the load-failed state.
     */
    private void loadSocialStatus() {
        ParcelableRequest<SocialStatus> request = new ParcelableRequest<>(ApiUrls.SOCIAL_STATUS, RequestMethod.GET, SocialStatus.class);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<SocialStatus>() {
            @Override
            public void onResponse(int what, ApiResponse<SocialStatus> response) {
                if (response.isSucceed()) {
                    SocialStatus status = response.get();
                    // Only a value of exactly 1 counts as bound. For example, wechat 1, qq 0 and
                    // weibo 2 turn the first switch on and the other two off.
                    if (status.getWechat() == 1) setSocialBound(1);
                    else setSocialUnbound(1);
                    if (status.getQq() == 1) setSocialBound(2);
                    else setSocialUnbound(2);
                    if (status.getWeibo() == 1) setSocialBound(3);
                    else setSocialUnbound(3);
                } else {
                    view.showMessage(response.getMessage());
                    view.showLoadFailed();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
                view.showLoadFailed();
            }
        });
    }

    @Override
    public void bindWechat() {
        // If the platform's app is missing, no authorization starts; the user gets a message and
        // the view is put back to unbound.
        if (!PlatformInstallChecker.getInstance().isWeixinInstalled(view.getActivity())) {
            view.showMessageRes(R.string.app_account_wechat_uninstall);
            setSocialUnbound(1);
        } else {
            Social.newAuthBuilder(view.getContext()).setListener(socialListener).authorize(20);
        }
    }

    @Override
    public void unbindWechat() {
        unbindSocial(1);
    }

    @Override
    public void bindQq() {
        if (!PlatformInstallChecker.getInstance().isQqInstalled(view.getActivity())) {
            view.showMessageRes(R.string.app_account_qq_uninstall);
            setSocialUnbound(2);
        } else {
            Social.newAuthBuilder(view.getContext()).setListener(socialListener).authorize(10);
        }
    }

    @Override
    public void unbindQq() {
        unbindSocial(2);
    }

    /**
     * Unlike the other two bind methods, this one runs no install check before authorizing.
     */
    @Override
    public void bindWeibo() {
        Social.newAuthBuilder(view.getContext()).setListener(socialListener).authorize(30);
    }

    @Override
    public void unbindWeibo() {
        unbindSocial(3);
    }

    // Auth platform codes: 10 = QQ, 20 = WeChat, 30 = Weibo; bind types: 1 = WeChat, 2 = QQ, 3 = Weibo.
    private Social.AuthCallback socialListener = new Social.AuthCallback() {
        @Override
        public void onComplete(int type, Map<String, String> access) {
            // Turns the auth platform code into a bind type and passes on ids from the access map;
            // an unlisted code does nothing.
            switch (type) {
                case 20:
                    bindSocial(1, access.get("uid"), access.get("openid"));
                    break;
                case 10:
                    bindSocial(2, access.get("uid"), access.get("openid"));
                    break;
                case 30:
                    bindSocial(3, access.get("uid"), access.get("uid"));
                    break;
            }
        }

        @Override
        public void onError(int type, Throwable error) {
            // An authorization error is handled like a cancel: the platform is shown as unbound
            // and no message appears.
            onCancel(type);
        }

        @Override
        public void onCancel(int type) {
            switch (type) {
                case 20:
                    setSocialUnbound(1);
                    break;
                case 10:
                    setSocialUnbound(2);
                    break;
                case 30:
                    setSocialUnbound(3);
                    break;
            }
        }
    };

    /**
     * Runs after authorization succeeds. The view goes to bound only when the server accepts; a
     * rejection or failure resets it to unbound.
     */
    private void bindSocial(final int type, String unionId, String openId) {
        RawTextRequest request = new RawTextRequest(ApiUrls.SOCIAL_BIND, RequestMethod.PUT);
        request.add("unionid", unionId);
        request.add("openid", openId);
        request.add("type", type);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    setSocialBound(type);
                    // The success message goes through ToastUtils, while errors go through the
                    // view.
                    ToastUtils.show(view.getContext(), R.string.app_account_bind_succeed);
                } else {
                    view.showMessage(response.getMessage());
                    setSocialUnbound(type);
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
                setSocialUnbound(type);
            }
        });
    }

    /**
     * Opposite of bindSocial: a rejection or failure sets the view back to bound, so the switch
     * returns to its earlier state.
     */
    private void unbindSocial(final int type) {
        RawTextRequest request = new RawTextRequest(ApiUrls.SOCIAL_UNBIND, RequestMethod.DELETE);
        request.add("type", type);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    setSocialUnbound(type);
                } else {
                    view.showMessage(response.getMessage());
                    setSocialBound(type);
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
                setSocialBound(type);
            }
        });
    }

    /**
     * Types other than 1, 2 and 3 are ignored; the bound state always pairs with the
     * app_social_bind label.
     */
    private void setSocialBound(int type) {
        switch (type) {
            case 1:
                view.setWechatBound(true);
                view.setWechatLabel(R.string.app_social_bind);
                break;
            case 2:
                view.setQqBound(true);
                view.setQqLabel(R.string.app_social_bind);
                break;
            case 3:
                view.setWeiboBound(true);
                view.setWeiboLabel(R.string.app_social_bind);
                break;
        }
    }

    /**
     * Same mapping as setSocialBound, with each switch off and the app_social_un_bind label.
     */
    private void setSocialUnbound(int type) {
        switch (type) {
            case 1:
                view.setWechatBound(false);
                view.setWechatLabel(R.string.app_social_un_bind);
                break;
            case 2:
                view.setQqBound(false);
                view.setQqLabel(R.string.app_social_un_bind);
                break;
            case 3:
                view.setWeiboBound(false);
                view.setWeiboLabel(R.string.app_social_un_bind);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Call this when the view is destroyed so the shared RequestManager releases its requests.
        requestManager.release();
    }
}
