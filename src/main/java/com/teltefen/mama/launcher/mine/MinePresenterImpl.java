/*
 * Loads the signed-in user's profile and counters and pushes them to the view. loadCache shows the
 * cached profile and leaves the refresh indicator alone. refresh sends two requests, user info and
 * center counts, through one RequestManager. Each request, on success or failure, marks its slot
 * in a shared two-flag array, and the indicator stops only when both slots are marked.
 */
package com.teltefen.mama.launcher.mine;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.launcher.entity.CenterCount;
import com.teltefen.mama.user.entity.UserInfo;

public class MinePresenterImpl implements MineContract.MinePresenter {

    private MineContract.MineView view;

    private RequestManager requestQueue;

    /**
     * Index 0 is the user-info request and index 1 the center-count request; checkAllLoaded sets
     * both back to false once both are true.
     */
    private boolean[] loadFinished = new boolean[]{false, false};

    public MinePresenterImpl(MineContract.MineView view) {
        this.view = view;
        requestQueue = new RequestManager(6);
    }

    @Override
    public void loadCache() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        ParcelableRequest<UserInfo> request = new ParcelableRequest<>(ApiUrls.URL_USER_INFO, RequestMethod.GET, UserInfo.class);
        // ONLY_READ_CACHE with this key reads the stored profile instead of the server; only a
        // successful read reaches the view.
        request.setCacheKey("APP_KEY_CACHE_USER_PROFILE").setCacheMode(CacheMode.ONLY_READ_CACHE);
        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<UserInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<UserInfo> response) {
                if (response.isSucceed()) {
                    view.showUserInfo(response.get());
                }
            }
        }, false);
    }

    @Override
    public void refresh() {
        // Neither request callback will run, so the indicator has to be turned off here.
        if (!AccountManager.getInstance().isLoggedIn()) {
            view.showRefreshing(false);
            return;
        }
        ParcelableRequest<UserInfo> request = new ParcelableRequest<>(ApiUrls.URL_USER_INFO, RequestMethod.GET, UserInfo.class);
        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<UserInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<UserInfo> response) {
                if (response.isSucceed()) {
                    view.showUserInfo(response.get());
                }
                // The flag is also set on a non-success response, so a server error still lets the
                // indicator stop.
                loadFinished[0] = true;
                checkAllLoaded();
            }

            @Override
            public void onFailure(int what, @StringRes int textRes) {
                loadFinished[0] = true;
                checkAllLoaded();
            }
        }, false);

        // The two requests may complete in either order; checkAllLoaded does not depend on which
        // finishes first.
        ParcelableRequest<CenterCount> countRequest = new ParcelableRequest<>(ApiUrls.URL_CENTER_COUNT, RequestMethod.GET, CenterCount.class);
        requestQueue.enqueue(0, view.getContext(), countRequest, new SimpleResultCallback<CenterCount>() {
            @Override
            public void onResponse(int what, ApiResponse<CenterCount> response) {
                if (response.isSucceed()) {
                    CenterCount centerCount = response.get();
                    view.setNewFansCount(centerCount.getNewFansCount());
                    view.showUnreadCount(centerCount.getUnreadCount());
                    view.showCenterCount(centerCount);
                    view.showAvailablePoint(centerCount.getAvailablePoint());
                }
                loadFinished[1] = true;
                checkAllLoaded();
            }

            @Override
            public void onFailure(int what, @StringRes int textRes) {
                loadFinished[1] = true;
                checkAllLoaded();
            }
        }, false);
    }

    /**
     * Example: user info arrives first, the flags are [true, false], and the method returns early;
     * when the counts arrive they become [true, true], the indicator stops, and both reset so the
     * next refresh waits for two new results.
     */
    private void checkAllLoaded() {
        for (boolean aLoadFinished : loadFinished) {
            if (!aLoadFinished) {
                return;
            }
        }
        view.showRefreshing(false);
        for (int i = 0; i < loadFinished.length; i++) {
            loadFinished[i] = false;
        }
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }
}
