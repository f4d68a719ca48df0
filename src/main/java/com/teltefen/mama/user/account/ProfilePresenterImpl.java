/*
 * Loads the signed-in user's profile once, then changes single fields on the server and mirrors
 * each confirmed change into a cached UserInfo. loadUserInfo fills that cache. Until it succeeds,
 * getGender and getBirthday return 0 and every edit method returns without sending anything. Each
 * edit sends a PUT to the same profile URL with only the changed keys. Only on success does it
 * update the cache, call the view's matching change callback and post a UserChangedEvent. All
 * requests go through one RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.user.account;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.user.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class ProfilePresenterImpl implements AccountContract.ProfilePresenter {
    /**
     * Runs every request this presenter starts.
     */
    private RequestManager requestManager;
    private AccountContract.ProfileView view;
    /**
     * Null until loadUserInfo succeeds; after that, each successful edit changes it in place.
     */
    private UserInfo userInfo;

    public ProfilePresenterImpl(AccountContract.ProfileView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void loadUserInfo() {
        ParcelableRequest<UserInfo> request = new ParcelableRequest<>(ApiUrls.USER_INFO, RequestMethod.GET, UserInfo.class);
        // Both callbacks end with setLoading(false), so the loading state clears whether the
        // server accepts the request, rejects it or the request fails.
        requestManager.executeWithWhat(0, view.getContext(), request, new SimpleResultCallback<UserInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<UserInfo> response) {
                // A server rejection leaves the cache as it was, which is null on a first load,
                // and shows the server's message.
                if (response.isSucceed()) {
                    userInfo = response.get();
                    view.showUserInfo(userInfo);
                } else {
                    view.showMessage(response.getMessage());
                }
                view.setLoading(false);
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                // A request failure arrives as a string resource id rather than as a server
                // message.
                view.showMessageRes(messageId);
                view.setLoading(false);
            }
        }, false);
    }

    @Override
    public int getGender() {
        if (userInfo == null) return 0;
        return userInfo.getGender();
    }

    @Override
    public long getBirthday() {
        if (userInfo == null) return 0;
        return userInfo.getBirthday();
    }

    @Override
    public void setAvatar(final String avatarUrl) {
        // Edits are skipped while nothing is cached, because the success path writes into
        // userInfo.
        if (userInfo == null) return;
        RawTextRequest request = new RawTextRequest(ApiUrls.USER_INFO, RequestMethod.PUT);
        // Only this key goes in the PUT; the other profile fields are not sent.
        request.add("avatar", avatarUrl);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The cache and view change only after the server accepts, so a rejected edit
                    // leaves both on the old value.
                    userInfo.setAvatar(avatarUrl);
                    view.onAvatarChanged(avatarUrl);
                    // Posted so that other event subscribers learn the user changed; the event
                    // carries no data.
                    EventBus.getDefault().post(new AccountEvents.UserChangedEvent());
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
            }
        });
    }

    @Override
    public void setNickName(final String nickName) {
        if (userInfo == null) return;
        RawTextRequest request = new RawTextRequest(ApiUrls.USER_INFO, RequestMethod.PUT);
        request.add("nick_name", nickName);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    userInfo.setNickName(nickName);
                    view.onNickNameChanged(nickName);
                    EventBus.getDefault().post(new AccountEvents.UserChangedEvent());
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
            }
        });
    }

    @Override
    public void updateGender(final int gender) {
        if (userInfo == null) return;
        RawTextRequest request = new RawTextRequest(ApiUrls.USER_INFO, RequestMethod.PUT);
        // Sent as the same int that getGender returns after success.
        request.add("gender", gender);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    userInfo.setGender(gender);
                    view.onGenderChanged(gender);
                    EventBus.getDefault().post(new AccountEvents.UserChangedEvent());
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
            }
        });
    }

    @Override
    public void updateBirthday(final long timestamp) {
        if (userInfo == null) return;
        RawTextRequest request = new RawTextRequest(ApiUrls.USER_INFO, RequestMethod.PUT);
        // Sent as the same long that getBirthday returns after success.
        request.add("birthday", timestamp);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    userInfo.setBirthday(timestamp);
                    view.onBirthdayChanged(timestamp);
                    EventBus.getDefault().post(new AccountEvents.UserChangedEvent());
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
            }
        });
    }

    @Override
    public void updateAddress(final String provinceId, final String cityId, final String districtId, final String address) {
        if (userInfo == null) return;
        RawTextRequest request = new RawTextRequest(ApiUrls.USER_INFO, RequestMethod.PUT);
        // The three ids and the display text travel in one request and are copied into the cache
        // together on success, but only the display text is passed to the view.
        request.add("province", provinceId);
        request.add("city", cityId);
        request.add("district", districtId);
        request.add("area_name", address);
        requestManager.execute(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    userInfo.setProvince(provinceId);
                    userInfo.setCity(cityId);
                    userInfo.setDistrict(districtId);
                    userInfo.setAddress(address);
                    view.onAddressChanged(address);
                    EventBus.getDefault().post(new AccountEvents.UserChangedEvent());
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageId) {
                view.showMessageRes(messageId);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Call this when the view goes away so RequestManager can release the requests started
        // here.
        requestManager.release();
    }
}
