/*
 * Loads or regenerates the invite code over HTTP and pushes the result or the error to the view.
 * For sharing, it first fetches the current user's profile, masks that user's mobile number and
 * then hands an encoded payload to ShareHelper. All requests go through one RequestManager created
 * with the presenter, which onDestroy releases. In each callback, a successful response with a
 * null body does nothing, an unsuccessful API response shows its message, and a transport failure
 * shows a string resource.
 */
package com.teltefen.mama.baby.features.relatives.invite;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Base64;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyGenerateCodeEntity;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.entity.UserBase;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.ShareHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请码页面的Presenter
 */
class InvitationPresenter implements InvitationContract.Presenter {

    private InvitationContract.View2 view;
    private RequestManager httpExecutor;

    InvitationPresenter(InvitationContract.View2 view2) {
        this.view = view2;
        this.httpExecutor = new RequestManager();
    }

    @Override
    public void onDestroy() {
        httpExecutor.release();
    }

    /**
     * A GET returns the current code; with no code in the body, the display stays unchanged.
     */
    public void loadInviteCode() {
        ParcelableRequest<BabyGenerateCodeEntity> request = new ParcelableRequest<>(BabyApi.inviteHomeUrl,
                RequestMethod.GET, BabyGenerateCodeEntity.class);
        httpExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<BabyGenerateCodeEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyGenerateCodeEntity> response) {
                if (response.isSucceed()) {
                    BabyGenerateCodeEntity codeEntity = response.get();
                    if (codeEntity != null) {
                        view.showInviteCode(codeEntity.getInviteCode());
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int error) {
                view.showErrorRes(error);
            }
        });
    }

    /**
     * A POST replaces the code; the response is handled exactly like loadInviteCode, so the new
     * code overwrites the displayed one.
     */
    public void regenerateInviteCode() {
        ParcelableRequest<BabyGenerateCodeEntity> request = new ParcelableRequest<>(BabyApi.inviteRegenerateCodeUrl,
                RequestMethod.POST, BabyGenerateCodeEntity.class);
        httpExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<BabyGenerateCodeEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyGenerateCodeEntity> response) {
                if (response.isSucceed()) {
                    BabyGenerateCodeEntity codeEntity = response.get();
                    if (codeEntity != null) {
                        view.showInviteCode(codeEntity.getInviteCode());
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int error) {
                view.showErrorRes(error);
            }
        });
    }

    public void sendInviteToWechat(String phone) {
        // Passes platform code 20 as a single-element varargs array; sendInviteToQq passes 10 the
        // same way.
        fetchUserPhoneAndSend(phone, new int[]{20});
    }

    public void sendInviteToQq(String phone) {
        fetchUserPhoneAndSend(phone, new int[]{10});
    }

    /**
     * The share is a chain of two steps: the user profile is fetched first and sendInviteSms runs
     * only inside a successful response, so a failed profile request never opens the share.
     */
    private void fetchUserPhoneAndSend(final String targetPhone, final int... platforms) {
        ParcelableRequest<UserBase> request = new ParcelableRequest<>(BabyApi.userBaseUrl,
                RequestMethod.GET, UserBase.class);
        httpExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<UserBase>() {
            @Override
            public void onResponse(int what, ApiResponse<UserBase> response) {
                if (response.isSucceed()) {
                    UserBase userBase = response.get();
                    if (userBase == null) {
                        return;
                    }
                    String mobileFrom = userBase.getMobile();
                    // Mask the middle digits of the sender's number
                    if (!TextUtils.isEmpty(mobileFrom) && mobileFrom.length() >= 11) {
                        // Keeps the first three characters and everything from index 7 on, for
                        // example 12345678901 becomes 123****8901; numbers shorter than 11
                        // characters, or empty ones, are sent unmasked.
                        mobileFrom =
                                mobileFrom.substring(0, 3) + "****" + mobileFrom.substring(7, mobileFrom.length());
                    }
                    sendInviteSms(targetPhone, mobileFrom, platforms);
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int error) {
                view.showErrorRes(error);
            }
        });
    }

    /**
     * Builds the share parameters from the encoded invitee number, the sender's possibly masked
     * mobile and the current user id, then passes them with content code 50 to ShareHelper for the
     * chosen platforms.
     */
    public void sendInviteSms(String targetPhone, String mobileFrom, int... platforms) {
        Map<String, Object> objectMap = new HashMap<>();
        // The invitee's number is suffixed and Base64-encoded before sending
        String mobileCode = targetPhone + "_SALT_PLACEHOLDER";
        // NO_WRAP keeps the Base64 output on one line; getBytes uses the platform default charset.
        objectMap.put("mobile_code", new String(Base64.encode(mobileCode.getBytes(), Base64.NO_WRAP)));
        objectMap.put("mobile", mobileFrom);
        objectMap.put("admin_user_id", CurrentUser.getUserId());
        ShareHelper.of(view.getContext())
                .setPlatforms(platforms)
                .shareContent(50, objectMap);
    }
}
