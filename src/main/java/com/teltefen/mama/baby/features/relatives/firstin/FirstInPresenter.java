/*
 * Posts the two saves for a friend relation, each carrying the current user id and the friend user
 * id. A success goes to onRelationUpdated or onSaveSuccess, an error reply goes to showMessage
 * with the server text, and a failure goes to showMessage with a resource. The presenter keeps no
 * state between calls, so the relation-then-titles order comes only from the view calling
 * updateTitles inside onRelationUpdated.
 */
package com.teltefen.mama.baby.features.relatives.firstin;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class FirstInPresenter implements FirstInContract.Presenter {

    private RequestManager requestExecutor;

    private FirstInContract.View2 view;

    FirstInPresenter(FirstInContract.View2 view) {
        this.view = view;
        requestExecutor = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestExecutor.release();
    }

    /**
     * titles carries the daily call text, and a success here ends the flow through onSaveSuccess.
     */
    public void updateTitles(String currentUserId, String friendUserId, String titles) {
        RawTextRequest request = new RawTextRequest(BabyApi.friendSaveTitlesUrl, RequestMethod.POST);

        request.add("current_user_id", currentUserId);
        request.add("friend_user_id", friendUserId);
        request.add("titles", titles);

        requestExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onSaveSuccess();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int messageRes) {
                view.showMessage(messageRes);
            }
        });
    }

    /**
     * A success here saves nothing else. It only hands control back to the view, which then starts
     * updateTitles.
     */
    public void updateRelation(String currentUserId, String friendUserId, String relationId) {
        RawTextRequest request = new RawTextRequest(BabyApi.friendSaveRelationUrl, RequestMethod.POST);

        request.add("current_user_id", currentUserId);
        request.add("friend_user_id", friendUserId);
        request.add("relation_id", relationId);

        requestExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onRelationUpdated();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int messageRes) {
                view.showMessage(messageRes);
            }
        });
    }
}
