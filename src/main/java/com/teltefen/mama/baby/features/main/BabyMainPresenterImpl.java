/*
 * Drives the baby home screen. It builds GET requests for the home index, sends them through a
 * RequestManager it owns, and maps each parsed BabyMainIndexEntity to one of the View2 states.
 * loadIndexFromCache reads only the local cache, and when that request finishes, whatever the
 * outcome, it calls loadIndex, which tries the network and falls back to the same cache entry.
 * Both paths branch the same way: a non-empty baby list shows the index, otherwise haveFriends
 * chooses between the add-baby guide and the no-babies view.
 */
package com.teltefen.mama.baby.features.main;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.teltefen.mama.baby.api.BabyApi;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.event.BabyAddBabyEvent;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;

class BabyMainPresenterImpl implements BabyMainContract.Presenter {

    /**
     * Starts as an empty list, but setBabys can replace it with any list, including null.
     */
    private List<BabyMainIndexEntity.BabysEntity> babys = new ArrayList<>();
    private BabyMainContract.View2 view;
    private RequestManager httpManager;
    /**
     * The load methods take their ids as parameters and never write this field or friendUserId.
     * Callers store them through the setters.
     */
    private String babyUserId;
    private boolean needRefresh;
    private String friendUserId;
    private BabyAddBabyEvent babyAddEvent;
    /**
     * Written only when a response has no babies, so after a response that does list babies it
     * still holds the earlier value.
     */
    private int haveFriends; // 0 表示没有好友

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {

        this.needRefresh = needRefresh;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {

        this.friendUserId = friendUserId;
    }

    String getBabyUserId() {
        return babyUserId;
    }

    void setBabyUserId(String babyUserId) {
        this.babyUserId = babyUserId;
    }

    int getHaveFriends() {
        return this.haveFriends;
    }

    public void setHaveFriends(int haveFriends) {

        this.haveFriends = haveFriends;
    }

    List<BabyMainIndexEntity.BabysEntity> getBabys() {
        return babys;
    }

    public void setBabys(List<BabyMainIndexEntity.BabysEntity> babys) {

        this.babys = babys;
    }

    BabyAddBabyEvent getBabyAddEvent() {
        return babyAddEvent;
    }

    void setBabyAddEvent(BabyAddBabyEvent babyAddEvent) {
        this.babyAddEvent = babyAddEvent;
    }

    BabyMainPresenterImpl(BabyMainContract.View2 view) {
        this.view = view;
        // Each presenter owns its own RequestManager, which onDestroy releases.
        this.httpManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        httpManager.release();
    }

    /**
     * 先只读缓存显示首页，结束后再从网络加载
     */
    public void loadIndexFromCache(final String babyUserId, final String friendUserId) {

        ParcelableRequest<BabyMainIndexEntity> request =
                new ParcelableRequest<>(BabyApi.homeUrl, RequestMethod.GET, BabyMainIndexEntity.class);

        // Only the cache is read here, so a cache miss does not update the view and onFinish goes
        // straight to the network load.
        request.setCacheMode(CacheMode.ONLY_READ_CACHE);
        // 缓存键按好友或当前用户区分
        if (TextUtils.isEmpty(friendUserId)) {
            // Example: with user "u1" and baby "b2" the key is "cache_baby_index:u1,b2". This key
            // must match the one built in loadIndex, so this read finds what the network request
            // cached.
            request.setCacheKey(String.format("cache_baby_index:%s,%s", CurrentUser.getUserId(), babyUserId));
        } else {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", friendUserId, babyUserId));
        }

        httpManager.enqueue(1, view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity>() {
            @Override
            public void onResponse(int responseCode, ApiResponse<BabyMainIndexEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity entity = response.get();
                    if (entity != null) {
                        if (entity.getBabys() != null && entity.getBabys().size() > 0) {
                            view.showBabyIndex(entity);
                        } else {
                            // haveFriends is stored before the branch, so the view can read it
                            // through getHaveFriends when it handles either state.
                            haveFriends = entity.getHaveFriends();
                            if (entity.getHaveFriends() == 0) {
                                // 没有宝宝也没有好友，引导添加宝宝；
                                view.showAddBabyGuide();
                            } else {
                                // 有好友，但是没有宝宝；
                                view.showNoBabys();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish(int responseCode) {
                // This chains the network load after every cache attempt, success or not, so a
                // cached index can be shown first and then replaced by fresh data.
                loadIndex(babyUserId, friendUserId);
            }
        }, false);
    }

    /**
     * 从网络加载首页数据，请求失败时读取缓存
     *
     * @param babyUserId   现在要加载的baby
     * @param friendUserId 传入的好友身份
     */
    public void loadIndex(final String babyUserId, final String friendUserId) {

        ParcelableRequest<BabyMainIndexEntity> request =
                new ParcelableRequest<>(BabyApi.homeUrl, RequestMethod.GET, BabyMainIndexEntity.class);

        // 缓存键按好友或当前用户区分
        if (TextUtils.isEmpty(friendUserId)) {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", CurrentUser.getUserId(), babyUserId));
        } else {
            request.setCacheKey(String.format("cache_baby_index:%s,%s", friendUserId, babyUserId));
        }

        // The network is tried first, and the cached copy under the key above is used only when
        // the request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Empty ids are left out of the query rather than sent as blank parameters.
        if (!TextUtils.isEmpty(babyUserId)) {
            request.add("baby_user_id", babyUserId);
        }

        if (!TextUtils.isEmpty(friendUserId)) {
            request.add("friend_user_id", friendUserId);
        }

        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<BabyMainIndexEntity>() {
            @Override
            public void onResponse(int responseCode, ApiResponse<BabyMainIndexEntity> response) {
                if (response.isSucceed()) {
                    BabyMainIndexEntity entity = response.get();
                    if (entity != null) {
                        if (entity.getBabys() != null && entity.getBabys().size() > 0) {
                            view.showBabyIndex(entity);
                        } else {
                            haveFriends = entity.getHaveFriends();
                            if (entity.getHaveFriends() == 0) {
                                // 没有宝宝也没有好友，引导添加宝宝；
                                view.showAddBabyGuide();
                            } else {
                                // 有好友，但是没有宝宝；
                                view.showNoBabys();
                            }
                        }
                    }
                } else {
                    // A response that arrives but reports failure shows the error state together
                    // with the server's message.
                    view.showLoadError();
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int responseCode, int code) {
                view.showMessage(code);
                view.showLoadError();
            }
        });
    }


}
