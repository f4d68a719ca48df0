/*
 * Sends the update that marks a baby as no longer fetal. updateBabyInfo POSTs avatar, nickname,
 * gender and birth with is_fetal set to 0, and reports back through ToggleView. birth and
 * avatarUrl are state the activity writes while the form is filled in and reads back when it
 * submits. All requests run on one RequestManager released by onDestroy.
 */
package com.teltefen.mama.baby.features.baby.info.toggle;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

/**
 * presenter impl of {@link BabyTogglePatternContract.TogglePresenter}
 */
public class TogglePresenterImpl implements BabyTogglePatternContract.TogglePresenter {

    private BabyTogglePatternContract.ToggleView view;
    private RequestManager requestTask;
    /**
     * Birth time in the divided form the activity stores; it is sent to the server unchanged.
     */
    private long birth;
    /**
     * Null until an avatar upload succeeds.
     */
    private String avatarUrl;

    public TogglePresenterImpl(BabyTogglePatternContract.ToggleView view) {
        this.view = view;
        requestTask = new RequestManager();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    @Override
    public void onDestroy() {
        requestTask.release();
    }

    public void updateBabyInfo(String babyUserId, String avatarUrl, String nickName, int gender, long birth) {
        ParcelableRequest<BabyUserInfoUpdateEntity> request = new ParcelableRequest<>(BabyApi.userSaveInfoUrl,
                RequestMethod.POST,
                BabyUserInfoUpdateEntity.class);
        // Every field is added on each call, with no omission of empty values.
        request.add("baby_user_id", babyUserId);
        request.add("avatar", avatarUrl);
        request.add("nickname", nickName);
        request.add("is_fetal", 0);
        request.add("gender", gender);
        request.add("birth", birth);
        requestTask.enqueue(view.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
                if (response.isSucceed()) {
                    BabyUserInfoUpdateEntity responseObj = response.get();
                    // A success with no body returns without notifying the view.
                    if (responseObj == null) {
                        return;
                    }
                    view.onToggleSuccess(responseObj);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorMessage) {
                // errorMessage is a string resource id. This callback has no onFinish override, so
                // nothing is cleared when the request ends.
                view.showMessage(errorMessage);
            }
        });
    }
}
