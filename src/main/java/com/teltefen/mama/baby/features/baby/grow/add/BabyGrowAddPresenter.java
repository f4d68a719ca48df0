/*
 * Saves a new or edited baby growth record, or deletes one, by posting form fields to the server
 * and passing each reply to the result view. Both request methods send their work through the one
 * RequestManager that the presenter creates. Each reply lands in a callback that either reports
 * success to the view or shows a message. onDestroy releases that manager, so it belongs at the
 * end of the view's life.
 */
package com.teltefen.mama.baby.features.baby.grow.add;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyCommonResponseEntity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

class BabyGrowAddPresenter implements BabyAddRecordContract.ReadyCallback{

    private BabyAddRecordContract.ResultView view;

    private RequestManager requestManager;

    BabyGrowAddPresenter(BabyAddRecordContract.ResultView view) {
        this.view = view;
        // Every request from this presenter goes through this one manager, and onDestroy releases
        // it.
        this.requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    /**
     * 提交成长记录到服务器
     */
    public void submitGrowRecord(final String auxographId, String babyUserId, float height, float weight,
                                 float headsize, long writeTime) {
        ParcelableRequest<BabyCommonResponseEntity> request = new ParcelableRequest<>(
                BabyApi.auxographSaveUrl,
                RequestMethod.POST,
                BabyCommonResponseEntity.class);

        // An empty or null id means a new record, so the id field is left out. A non-empty id
        // turns the same request into an edit of that record.
        if (!TextUtils.isEmpty(auxographId)) {
            request.add("auxograph_id", auxographId);
        }

        request.add("baby_user_id", babyUserId);

        // A negative measurement is left out of the request, but zero is still sent. For example,
        // height 72.5, weight -1 and headsize 0 post height and headsize but no weight.
        if (height >= 0) {
            request.add("height", height);
        }
        if (weight >= 0) {
            request.add("weight", weight);
        }
        if (headsize >= 0) {
            request.add("headsize", headsize);
        }
        request.add("write_time", writeTime);

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyCommonResponseEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyCommonResponseEntity> response) {
                if (response.isSucceed()) {
                    BabyCommonResponseEntity entity = response.get();

                    // The captured auxographId, not the reply, decides between onAddSuccess and
                    // onModifySuccess. This matches the choice made when the fields were built.
                    if (TextUtils.isEmpty(auxographId)) {
                        view.onAddSuccess(entity);
                    } else {
                        view.onModifySuccess(entity);
                    }
                } else {
                    // A reply that arrived but did not succeed shows the server's message text.
                    // onFailure below shows a string resource id instead.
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
     * 删除成长记录
     */
    public void deleteGrowRecord(final String auxographId, String babyUserId) {
        ParcelableRequest<BabyCommonResponseEntity> request = new ParcelableRequest<>(
                BabyApi.auxographDeleteUrl,
                RequestMethod.POST,
                BabyCommonResponseEntity.class);

        // Unlike the save request, both ids are always sent here.
        request.add("auxograph_id", auxographId);
        request.add("baby_user_id", babyUserId);

        requestManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyCommonResponseEntity>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyCommonResponseEntity> response) {
                if (response.isSucceed()) {
                    BabyCommonResponseEntity entity = response.get();
                    // The deleted id is passed back so the view can tell which record to remove.
                    view.onDeleteSuccess(entity, auxographId);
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
}
