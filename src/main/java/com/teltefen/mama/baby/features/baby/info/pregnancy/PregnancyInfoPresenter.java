/*
 * Loads and saves a baby's pregnancy-stage details over HTTP and pushes the results to a View2.
 * fetchBabyInfo sends a GET keyed by the baby and admin user ids and passes the returned entity to
 * showInfo. updateBabyInfo sends a POST with only the fields the caller supplied and, on success,
 * echoes exactly those fields back to the view. Both requests share one RequestManager, which
 * onDestroy releases. Both also clear the view's refresh indicator when the request finishes.
 */
package com.teltefen.mama.baby.features.baby.info.pregnancy;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyInfoEntity;
import com.teltefen.mama.baby.entity.BabyUserInfoUpdateEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

/**
 * Presenter impl of {@link BabyPregnancyInfoContract.Presenter}
 */
class PregnancyInfoPresenter implements BabyPregnancyInfoContract.Presenter {

    /**
     * relationId, gender and dueDate are plain holders reached through the accessors below;
     * updateBabyInfo works from its own arguments and never reads these fields.
     */
    private String relationId;
    private int gender;
    /**
     * The only field a request callback reads: a successful update that sent a relation id shows
     * this name. setRelationName must therefore be called before the update response arrives, or
     * the view gets whatever name was stored earlier (null if none).
     */
    private String relationName;
    private BabyPregnancyInfoContract.View2 view;
    private long dueDate;

    /**
     * Every request from this presenter is enqueued here, so onDestroy can release them all with
     * one call.
     */
    private RequestManager requestTask;

    PregnancyInfoPresenter(BabyPregnancyInfoContract.View2 view) {
        this.view = view;
        this.requestTask = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestTask.release();
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Both ids go out as query parameters; the outcome reaches the view only through the callback
     * below, never as a return value.
     */
    public void fetchBabyInfo(String babyUserId, String userId) {
        ParcelableRequest<BabyInfoEntity> request = new ParcelableRequest<>(BabyApi.userInfoUrl,
                RequestMethod.GET, BabyInfoEntity.class);
        request.add("baby_user_id", babyUserId);
        request.add("admin_user_id", userId);
        requestTask.enqueue(view.getContext(), request, new SimpleResultCallback<BabyInfoEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyInfoEntity> response) {
                if (response.isSucceed()) {
                    BabyInfoEntity responseObj = response.get();
                    // A successful response with no body leaves the view untouched, apart from the
                    // refresh indicator cleared in onFinish.
                    if (responseObj != null) {
                        view.showInfo(responseObj);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorMessage) {
                // errorMessage is an int, so this goes to the resource-id overload of showMessage,
                // not the String one used for server messages.
                view.showMessage(errorMessage);
            }

            @Override
            public void onFinish(int what) {
                view.hideRefreshing();
            }
        });
    }

    /**
     * Uses -1 for gender or dueDate, and a null or empty nickname or relationId, to mean "leave
     * unchanged": those keys are left out of the POST, while baby_user_id is always sent. Example:
     * updateBabyInfo(id, null, 2, -1, null) sends only baby_user_id and gender=2.
     */
    public void updateBabyInfo(String babyUserId, String nickname, int gender, long dueDate,
                               String relationId) {
        ParcelableRequest<BabyUserInfoUpdateEntity> request = new ParcelableRequest<>(BabyApi.userSaveInfoUrl,
                RequestMethod.POST, BabyUserInfoUpdateEntity.class);
        request.add("baby_user_id", babyUserId);
        if (!TextUtils.isEmpty(nickname)) {
            request.add("nickname", nickname);
        }
        if (gender != -1) {
            request.add("gender", gender);
        }
        if (dueDate != -1) {
            request.add("due_date", dueDate);
        }
        if (!TextUtils.isEmpty(relationId)) {
            request.add("relation_id", relationId);
        }
        requestTask.enqueue(view.getContext(), request, new SimpleResultCallback<BabyUserInfoUpdateEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyUserInfoUpdateEntity> response) {
                if (response.isSucceed()) {
                    // Repeats the request-building tests on the captured arguments, so the view
                    // refreshes exactly the fields that were sent, each with true as the second
                    // argument.
                    if (!TextUtils.isEmpty(nickname)) {
                        view.showNickname(nickname, true);
                    }
                    if (gender != -1) {
                        view.showGender(gender, true);
                    }
                    if (dueDate != -1) {
                        view.showDueDate(dueDate, true);
                    }
                    if (!TextUtils.isEmpty(relationId)) {
                        // Shows the stored relationName, not the id that was sent.
                        view.showRelation(relationName, true);
                    }
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorMessage) {
                view.showMessage(errorMessage);
            }

            @Override
            public void onFinish(int what) {
                // The refresh indicator is cleared here rather than in either result branch.
                view.hideRefreshing();
            }
        });
    }
}
