/*
 * Loads a user's medals for one of two list types and passes the result to the view. setType must
 * be called before loadMedals, which picks the request by type. Both requests carry the user id
 * and reuse request id 0 on one request manager, which onDestroy releases. The TYPE_MEDAL_LIGHT
 * path turns grouped medals into a flat list with a title row before each group; the
 * TYPE_MEDAL_EXTINCTION path shows the returned items as they are. Every reply, success or
 * failure, ends with hideLoading.
 */
package com.teltefen.mama.topic.module.medal;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Medal;
import com.teltefen.mama.topic.entity.MedalItem;

import java.util.ArrayList;
import java.util.List;

public class MedalWallPresenterImpl implements MedalWallContract.MedalWallPresenter {

    static final int TYPE_MEDAL_LIGHT = 0;
    static final int TYPE_MEDAL_EXTINCTION = 1;

    /**
     * Row types stored on MedalItem and returned by the adapter's getItemViewType; the fragment's
     * grid spans depend on these exact values.
     */
    static final int TYPE_INDICATOR_ITEM = 1;
    static final int TYPE_HEADER_ITEM = 2;

    private RequestManager requestManager;
    private MedalWallContract.MedalWallView view;
    private int mType;

    public MedalWallPresenterImpl(MedalWallContract.MedalWallView view) {
        this.view = view;
        this.requestManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadMedals(String mUserId) {
        switch (mType) {
            case TYPE_MEDAL_LIGHT:
                loadMedalList(mUserId);
                break;

            case TYPE_MEDAL_EXTINCTION:
                loadMedalItems(mUserId);
                break;

            // Any other type sends no request and makes no call on the view.
            default:
                break;
        }
    }

    private void loadMedalList(String mUserId) {
        ListRequest<Medal> medalListRequest = new ListRequest<>(TopicApi.userMedal, RequestMethod.GET, Medal.class);
        medalListRequest.add("user_id", mUserId);
        requestManager.enqueue(0, view.getContext(), medalListRequest, new SimpleResultCallback<List<Medal>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<Medal>> response) {
                if (response.isSucceed()) {
                    List<Medal> medals = response.get();

                    List<MedalItem> items = convertToItems(medals);
                    view.showMedals(items);
                } else {
                    view.showError(response.getMessage());
                }

                // Runs after either branch, so the spinner stops whether the reply succeeded or
                // not.
                view.hideLoading();
            }

            @Override
            public void onFailure(int what, @StringRes int errorRes) {
                view.showErrorResource(errorRes);
                view.hideLoading();
            }
        }, false);
    }

    @NonNull
    private List<MedalItem> convertToItems(List<Medal> medals) {
        List<MedalItem> items = new ArrayList<>();
        for (Medal medal : medals) {
            MedalItem medalIndicator = new MedalItem();
            medalIndicator.setHeaderType(TYPE_INDICATOR_ITEM);
            medalIndicator.setGainedCount(medal.getLightCount());
            medalIndicator.setTotalCount(medal.getTotalCount());
            List<MedalItem> medalList = medal.getMedalList();
            if (medalList != null && !medalList.isEmpty()) {
                medalIndicator.setMedalGroupName(medalList.get(0).getMedalGroupName());
            }
            items.add(medalIndicator);

            if (medalList != null) {
                items.addAll(medalList);
            }
        }
        return items;
    }

    private void loadMedalItems(String mUserId) {
        ListRequest<MedalItem> medalListRequest = new ListRequest<>(TopicApi.userOffMedal, RequestMethod.GET, MedalItem.class);
        medalListRequest.add("user_id", mUserId);
        requestManager.enqueue(0, view.getContext(), medalListRequest, new SimpleResultCallback<List<MedalItem>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<MedalItem>> response) {
                if (response.isSucceed()) {
                    List<MedalItem> medals = response.get();

                    view.showMedals(medals);
                } else {
                    view.showError(response.getMessage());
                }

                view.hideLoading();
            }

            @Override
            public void onFailure(int what, @StringRes int errorRes) {
                view.showErrorResource(errorRes);
                view.hideLoading();
            }
        }, false);
    }

    @Override
    public void setType(int mType) {
        this.mType = mType;
    }
}
