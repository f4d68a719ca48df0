/*
 * Loads the relation choices and saves a born baby's profile through requests queued on one
 * RequestManager, then reports the results back to the view. Both callbacks follow the same
 * pattern. A successful response with a non-null body goes to the view, an unsuccessful one shows
 * the server message, and a failure shows the error code. onDestroy releases the manager when the
 * view goes away.
 */
package com.teltefen.mama.baby.features.baby.add.born;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.List;

class BabyAddBornPresenter implements BabyAddBornContract.Presenter {
    private BabyAddBornContract.View2 view;

    /**
     * Every request this presenter queues goes through this manager, and onDestroy releases it.
     */
    private RequestManager requestManager;

    private String relationId;

    private long birth;

    private String avatarUrl;

    BabyAddBornPresenter(BabyAddBornContract.View2 view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    String getRelationId() {
        return relationId;
    }

    void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    long getBirthday() {
        return birth;
    }

    void setBirthday(long birth) {
        this.birth = birth;
    }

    String getAvatarUrl() {
        return avatarUrl;
    }

    void saveAvatar(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    /**
     * A GET with no parameters that is parsed into a list of relation entities.
     */
    public void loadRelationList() {
        ListRequest
                request = new ListRequest<>(BabyApi.friendRelationsUrl, RequestMethod.GET, BabyRelationListEntity.class);
        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<List<BabyRelationListEntity>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<BabyRelationListEntity>> response) {
                if (response.isSucceed()) {
                    List<BabyRelationListEntity> entities = response.get();
                    // A success whose list is null is ignored, so the view keeps whatever it
                    // already shows.
                    if (entities != null) {
                        view.showRelations(entities);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorCode) {
                // The raw error code goes to the int overload of showMessage.
                view.showMessage(errorCode);
            }
        });
    }

    /**
     * Posts the profile form. Avatar is sent only when it is non-empty. Nickname, gender, fetal
     * flag, birth and relation id are always added as given, with no checks here.
     */
    public void saveBabyInfo(String avatarUrl, String nickname,
                             int gender, int isFetal, long birth,
                             String relationId) {
        ParcelableRequest<BabyUserInfoUpdateEntity>
                request = new ParcelableRequest<>(BabyApi.userSaveInfoUrl,
                RequestMethod.POST, BabyUserInfoUpdateEntity.class);
        if (!TextUtils.isEmpty(avatarUrl)) {
            request.add("avatar", avatarUrl);
        }
        request.add("nickname", nickname);
        request.add("gender", gender);
        request.add("is_fetal", isFetal);
        request.add("birth", birth);
        request.add("relation_id", relationId);

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
                if (response.isSucceed()) {
                    BabyUserInfoUpdateEntity entity = response.get();
                    // A null body on success leads to no view call at all, so the screen gets
                    // neither onAddSuccess nor a message.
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
