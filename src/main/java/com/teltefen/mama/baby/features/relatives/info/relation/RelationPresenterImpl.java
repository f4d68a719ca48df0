/*
 * Loads the relation list and saves a chosen relation, reporting back through the view. onRefresh
 * fetches the list. updateUserRelation and updateBabyRelation post the chosen id to two different
 * endpoints, and both call onRelationSaved on success. relationName is a plain holder that the
 * activity sets before a save and reads when building the result. Every request goes through one
 * RequestManager, which is released in onDestroy.
 */
package com.teltefen.mama.baby.features.relatives.info.relation;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyRelationListEntity;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.List;

class RelationPresenterImpl implements BabyRelationContract.RelationPresenter {

    /**
     * The activity sets this on every tap before any request is sent, so it names the last tapped
     * item, whether or not the save succeeds.
     */
    private String relationName;
    private BabyRelationContract.RelationView view;
    private RequestManager httpManager;

    String getRelationName() {
        return relationName;
    }

    void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    RelationPresenterImpl(BabyRelationContract.RelationView view) {
        this.view = view;
        this.httpManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        httpManager.release();
    }

    @Override
    public void onRefresh() {
        // Given the entity class, the request parses the reply body into a list of
        // BabyRelationListEntity.
        ListRequest<BabyRelationListEntity> request =
                new ListRequest<>(BabyApi.friendRelationsUrl, RequestMethod.GET, BabyRelationListEntity.class);

        httpManager.enqueue(1, view.getContext(), request,
                new SimpleResultCallback<List<BabyRelationListEntity>>() {
                    @Override
                    public void onResponse(int what, ApiResponse<List<BabyRelationListEntity>> response) {
                        if (response.isSucceed()) {
                            List<BabyRelationListEntity> relations = response.get();
                            // A successful reply without a list leaves the current items on screen
                            // unchanged.
                            if (relations != null) {
                                view.showRelations(relations);
                            }
                        } else {
                            // A server refusal shows its message text, while a transport failure
                            // below shows a string resource instead.
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int what, int messageId) {
                        view.showMessage(messageId);
                    }

                    @Override
                    public void onFinish(int what) {
                        // Runs after either outcome, so the spinner always stops; the activity
                        // guards against its view having been cleared.
                        view.hideRefreshing();
                    }
                }, false);
    }

    /**
     * Parameters are sent in order: userId as "current_user_id", friendUserId as "friend_user_id"
     * and relationId as "relation_id".
     */
    public void updateUserRelation(String userId, String friendUserId, String relationId) {
        RawTextRequest request = new RawTextRequest(BabyApi.friendSaveRelationUrl, RequestMethod.POST);
        request.add("current_user_id", userId);
        request.add("friend_user_id", friendUserId);
        request.add("relation_id", relationId);
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                // Only the success flag is checked; the text body of the reply is not read.
                if (response.isSucceed()) {
                    view.onRelationSaved();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int messageId) {
                view.showMessage(messageId);
            }
        });
    }

    /**
     * Saves the relation on the baby's profile through the user info endpoint. The parsed
     * BabyUserInfoUpdateEntity is used only for the success check.
     */
    public void updateBabyRelation(String baby_user_id, String relation_id) {
        ParcelableRequest<BabyUserInfoUpdateEntity> request =
                new ParcelableRequest<>(BabyApi.userSaveInfoUrl, RequestMethod.POST, BabyUserInfoUpdateEntity.class);
        request.add("baby_user_id", baby_user_id);
        request.add("relation_id", relation_id);
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
                if (response.isSucceed()) {
                    view.onRelationSaved();
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int messageId) {
                view.showMessage(messageId);
            }

            @Override
            public void onFinish(int what) {
                // Unlike updateUserRelation, this save also stops the refresh spinner when it
                // finishes.
                view.hideRefreshing();
            }
        });
    }

}
