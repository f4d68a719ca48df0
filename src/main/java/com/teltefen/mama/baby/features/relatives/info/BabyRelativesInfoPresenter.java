/*
 * Runs the three server requests behind the relative's info screen and reports each outcome back
 * to the view. Every request goes through one RequestManager using the view's context. Success
 * hands data or a result to View2, a server-side failure shows the response message, and a
 * transport failure shows a string resource. The presenter also keeps the relation id, role id and
 * pending daily call that the activity reads and writes between requests. onDestroy must be called
 * to release the manager.
 */
package com.teltefen.mama.baby.features.relatives.info;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyRelativesInfoEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class BabyRelativesInfoPresenter implements BabyRelativesInfoContract.Presenter {

    /**
     * The activity that created this presenter; every callback and the request context come from
     * it.
     */
    private BabyRelativesInfoContract.View2 view;

    /**
     * Shared by all three requests and released once, in onDestroy.
     */
    private RequestManager httpManager;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * Set from the loaded profile and from the call-name screen's reply; sent out again as id_key
     * when that screen is opened.
     */
    private String relationId;

    int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Mirrors the permission shown on screen, passed in through the activity's setPermission, and
     * sent as type_key to the permission screen.
     */
    private int roleId;

    String getDailyCall() {
        return dailyCall;
    }

    void setDailyCall(String dailyCall) {
        this.dailyCall = dailyCall;
    }

    /**
     * Written by the activity's confirm handler before updateDailyCall and read back in
     * onModifySuccess; no response here sets it.
     */
    private String dailyCall;

    BabyRelativesInfoPresenter(BabyRelativesInfoContract.View2 view) {
        this.view = view;
        this.httpManager = new RequestManager();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        httpManager.release();
    }

    /**
     * 请求亲友信息
     * @param userId
     */
    public void loadRelativesInfo(String userId) {
        ParcelableRequest<BabyRelativesInfoEntity> request = new ParcelableRequest<>(BabyApi.friendInfoUrl,
                RequestMethod.GET, BabyRelativesInfoEntity.class);

        // The profile is fetched by the relative's id alone, sent as a GET parameter.
        request.add("friend_user_id", userId);

        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyRelativesInfoEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyRelativesInfoEntity> response) {
                if(response.isSucceed()) {
                    BabyRelativesInfoEntity entity = response.get();
                    // A successful response with no entity is dropped without any message, leaving
                    // the screen unfilled.
                    if (entity != null) {
                        view.showInfo(entity);
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int resId) {
                view.showErrorRes(resId);
            }
        });
    }

    /**
     * 修改亲友的每日称谓
     * @param currentUserId
     * @param friendUserId
     * @param titles
     */
    public void updateDailyCall(String currentUserId, String friendUserId, String titles){
        RawTextRequest request = new RawTextRequest(BabyApi.friendSaveTitlesUrl,
                RequestMethod.POST);

        request.add("current_user_id", currentUserId);
        request.add("friend_user_id", friendUserId);
        request.add("titles", titles);

        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if(response.isSucceed()) {
                    view.onModifySuccess();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int resId) {
                view.showErrorRes(resId);
            }
        });
    }

    /**
     * 删除亲友
     */
    public void deleteRelative(final String userId, int operate, int remove) {
        RawTextRequest request = new RawTextRequest(BabyApi.friendAuditUrl,
                RequestMethod.POST);

        request.add("friend_user_id", userId);
        // operate and remove are forwarded unchanged as apply_status and remove_msg.
        request.add("apply_status", operate);
        request.add("remove_msg", remove);

        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if(response.isSucceed()) {
                    // userId is final so the callback can hand the same id back to the view once
                    // the server confirms the removal.
                    view.onDeleteSuccess(userId);
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int resId) {
                view.showErrorRes(resId);
            }
        });
    }


}
