/*
 * Fetches the user ranking list and posts an interview invitation for one user, passing each
 * result to the champion view. Both requests go through one RequestManager that is created with
 * the presenter and released in onDestroy, so onDestroy should be the last call. On success the
 * data goes to the view. A failed response shows its server message, and a transport failure shows
 * a string resource id.
 */
package com.teltefen.mama.baby.features.baby.champion;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyChampionEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.List;

class ChampionPresenterImpl implements ChampionContract.ChampionPresenter {


    private ChampionContract.ChampionView view;
    private RequestManager requestManager;

    ChampionPresenterImpl(ChampionContract.ChampionView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    public void loadChampions() {
        ListRequest<BabyChampionEntity> listRequest = new ListRequest<>(BabyApi.userRankingsUrl, RequestMethod.GET, BabyChampionEntity.class);


        // Request id 1 comes back as what in every callback of this request.
        requestManager.enqueue(1, view.getContext(), listRequest, new SimpleResultCallback<List<BabyChampionEntity>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<BabyChampionEntity>> response) {
                if (response.isSucceed()) {
                    List<BabyChampionEntity> data = response.get();
                    // A successful response with null data leaves the shown list as it was.
                    if (data != null)
                        view.showChampions(data);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int message) {
                view.showMessageRes(message);
            }

            @Override
            public void onFinish(int what) {
                // Only loadChampions tells the view a request ended; applyLook overrides no
                // onFinish.
                view.onRequestFinished();
            }
        }, false);
    }

    public void applyLook(final String userId) {
        RawTextRequest rawTextRequest = new RawTextRequest(BabyApi.inviteInterviewUrl, RequestMethod.POST);
        // The server receives the target id as admin_user_id, and the same captured id is echoed
        // back to onApplySent.
        rawTextRequest.add("admin_user_id", userId);
        // No request id is passed here, unlike loadChampions.
        requestManager.enqueue(view.getContext(), rawTextRequest, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    view.onApplySent(userId);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int message) {
                view.showMessageRes(message);
            }
        });
    }
}
