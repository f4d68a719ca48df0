/*
 * Loads a baby's cloud album home data and routes the outcome to the view. loadAlbum queues a GET
 * request with the baby's user id through a RequestManager. A successful response shows the entity
 * and, when its year list is present but empty, the empty state as well. An unsuccessful response
 * shows its message, a failure shows the response code, and the loading indicator is hidden in
 * onFinish. onDestroy releases the manager's requests.
 */
package com.teltefen.mama.baby.features.baby.album;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyCloudAlbumEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

public class BabyCloudAlbumPresenterImpl implements BabyCloudAlbumContract.Presenter {
    private BabyCloudAlbumContract.View2 view;
    private RequestManager requestManager;

    public BabyCloudAlbumPresenterImpl(BabyCloudAlbumContract.View2 view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    public void loadAlbum(String userId) {
        ParcelableRequest<BabyCloudAlbumEntity> request = new ParcelableRequest<>(
                BabyApi.cloudsHomeUrl, RequestMethod.GET, BabyCloudAlbumEntity.class);
        request.add("baby_user_id", userId);        // 宝宝 ID

        // The 1 is the request id passed back as what to each callback.
        requestManager.enqueue(1, view.getContext(), request,
                new SimpleResultCallback<BabyCloudAlbumEntity>() {
                    @Override
                    public void onResponse(int what, ApiResponse<BabyCloudAlbumEntity> response) {
                        // A successful response with a null entity updates nothing here; only
                        // onFinish hides the loading indicator.
                        if (response.isSucceed()) {
                            BabyCloudAlbumEntity entity = response.get();
                            if (entity != null) {
                                view.showBaby(entity);
                                // A null year list does not trigger the empty state; only a
                                // present, empty one does.
                                if (entity.getYear() != null && entity.getYear().size() == 0) {
                                    view.showEmpty();
                                }
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, int responseCode) {
                        view.showError(responseCode);
                    }

                    @Override
                    public void onFinish(int what) {
                        view.hideLoading();
                    }
                }, false);
    }
}
