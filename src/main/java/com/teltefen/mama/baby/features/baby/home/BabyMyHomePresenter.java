/*
 * Loads the baby list and sends sort and status changes, passing the results back to the HomeView.
 * Its requests go through one RequestManager, which is released in onDestroy. A drag reaches it in
 * two steps: recordMove stores each step, and updateSort sends the stored newSort when the drag
 * ends.
 */
package com.teltefen.mama.baby.features.baby.home;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.List;

/**
 * 宝贝 - 我的宝贝 presenter.
 */
class BabyMyHomePresenter implements BabyMyHomeContract.HomePresenter {
    private BabyMyHomeContract.HomeView homeView;
    private RequestManager requestManager;
    /**
     * Both positions start at 0, so a drag that ends before any move sends nothing.
     */
    private int fromPosition, toPosition;
    private int newSort;

    void recordMove(int fromPosition, int toPosition, int newSort) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.newSort = newSort;
    }

    BabyMyHomePresenter(BabyMyHomeContract.HomeView homeView) {
        this.homeView = homeView;
        requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void onRefresh() {
        // A success with a non-null list goes to showBabies, a failed response shows its message,
        // and a transport failure shows a string resource. onFinish then stops the spinner.
        ListRequest request = new ListRequest<>(BabyApi.userListUrl, RequestMethod.GET, BabyInfoEntity.class);
        requestManager.enqueue(homeView.getContext(), request, new SimpleResultCallback<List<BabyInfoEntity>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<BabyInfoEntity>> response) {
                if (response.isSucceed()) {
                    List<BabyInfoEntity> babyList = response.get();
                    if (babyList != null)
                        homeView.showBabies(babyList);
                } else
                    homeView.showMessage(response.getMessage());
            }

            @Override
            public void onFailure(int what, int messageId) {
                homeView.showMessageRes(messageId);
            }

            @Override
            public void onFinish(int what) {
                homeView.stopRefreshing();
            }
        });
    }

    public void updateSort(String baby_user_id) {
        // Compares only the last recorded step's positions.
        if (fromPosition == toPosition)//位置没有变化
            return;
        ParcelableRequest<BabyUserInfoUpdateEntity> request = new ParcelableRequest(BabyApi.userSaveInfoUrl, RequestMethod.POST, BabyUserInfoUpdateEntity.class);
        request.add("baby_user_id", baby_user_id);
        // Sends the newSort from the last recordMove. The successful reply is read but not used.
        request.add("sort", newSort);
        requestManager.enqueue(1, homeView.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
                if (response.isSucceed()) {
                    BabyUserInfoUpdateEntity result = response.get();
                } else {
                    homeView.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int messageId) {
                homeView.showMessageRes(messageId);
            }
        }, false);
    }

    public void updateStatus(String baby_user_id, int status) {
        ParcelableRequest<BabyUserInfoUpdateEntity> request = new ParcelableRequest(BabyApi.userSaveInfoUrl, RequestMethod.POST, BabyUserInfoUpdateEntity.class);
        request.add("baby_user_id", baby_user_id);
        // Uses the same endpoint as updateSort, but with a status field. onUpdateSucceeded is
        // called only when the reply body is non-null.
        request.add("status", status);
        requestManager.enqueue(1, homeView.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
                if (response.isSucceed()) {
                    BabyUserInfoUpdateEntity result = response.get();
                    if (result != null) {
                        homeView.onUpdateSucceeded();
                    }
                } else {
                    homeView.onUpdateFailed();
                }
            }

            @Override
            public void onFailure(int what, int messageId) {
                homeView.onUpdateFailed();
            }
        }, false);
    }

}
