/*
 * Fetches the relatives page and posts friend audit changes through one RequestManager, and
 * reports each outcome back to the view. onRefresh sends data to showRelatives and errors to
 * showMessage or showMessageRes, and always ends with hideRefresh. updateApplyStatus calls
 * removeFriend only on success. onDestroy hands the manager to release, and the fragment calls it
 * when it is destroyed.
 */
package com.teltefen.mama.baby.features.relatives;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyRelativesEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class BabyRelativesPresenter implements BabyRelativesContract.Presenter {
    private BabyRelativesContract.VaccinationRecordView view;
    private RequestManager requestManager;

    BabyRelativesPresenter(BabyRelativesContract.VaccinationRecordView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void onRefresh() {
        ParcelableRequest<BabyRelativesEntity> request = new ParcelableRequest<>(BabyApi
                .friendHomeUrl, RequestMethod.GET, BabyRelativesEntity.class);

        requestManager.enqueue(1, view.getContext(), request, new SimpleResultCallback<BabyRelativesEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyRelativesEntity> response) {
                // A successful response with no body shows nothing, but onFinish still stops the
                // spinner.
                if (response.isSucceed()) {

                    BabyRelativesEntity data = response.get();
                    if (data != null) {
                        view.showRelatives(data);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int err) {
                view.showMessageRes(err);
            }


            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, and it is what stops the spinner started by
                // the fragment or by a pull.
                view.hideRefresh();
            }
        }, false);
    }

    /**
     * The position is not sent to the server; it is carried to the callback so the fragment can
     * match its pending removal. There is no onFinish here, so the spinner is left untouched.
     */
    public void updateApplyStatus(String friendUserId, final int applyStatus, final int removeMsg, final int position) {
        RawTextRequest request = new RawTextRequest(BabyApi.friendAuditUrl, RequestMethod.POST);
        request.add("friend_user_id", friendUserId);
        request.add("apply_status", applyStatus);
        request.add("remove_msg", removeMsg);

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.removeFriend(position);
                } else {
                    view.showMessage(response.getMessage());
                }

            }

            @Override
            public void onFailure(int what, int err) {
                view.showMessageRes(err);
            }
        });
    }
}
