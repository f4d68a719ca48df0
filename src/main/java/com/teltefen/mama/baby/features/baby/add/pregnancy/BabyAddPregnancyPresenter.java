/*
 * Sends the pregnancy form as one POST to the same profile save address the born-baby presenter
 * uses, then reports the outcome to the view. The request is queued on a RequestManager that
 * onDestroy releases.
 */
package com.teltefen.mama.baby.features.baby.add.pregnancy;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

public class BabyAddPregnancyPresenter implements BabyAddPregnancyContract.Presenter {

    private BabyAddPregnancyContract.View2 view;

    private RequestManager requestManager;

    public BabyAddPregnancyPresenter(BabyAddPregnancyContract.View2 view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    /**
     * Adds the four fields as given, without checks. Unlike the born-baby save, there is no
     * avatar, gender or birth, and due_date is sent instead.
     */
    public void savePregnancy(String nickName, int isFetal,
                              long dueDate, String relationId) {
        ParcelableRequest<BabyUserInfoUpdateEntity>
                request = new ParcelableRequest<>(BabyApi.userSaveInfoUrl,
                RequestMethod.POST, BabyUserInfoUpdateEntity.class);
        request.add("nickname", nickName);
        request.add("is_fetal", isFetal);
        request.add("due_date", dueDate);
        request.add("relation_id", relationId);
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
                // Success with a non-null body calls onAddSuccess, and success with a null body
                // does nothing. An unsuccessful response shows its message, and a failure shows
                // the error code.
                if (response.isSucceed()) {
                    BabyUserInfoUpdateEntity entity = response.get();
                    if (entity != null) {
                        view.onAddSuccess(entity);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorCode) {
                view.showMessage(errorCode);
            }
        });
    }
}
