/*
 * Fetches a user's profile and focus status over HTTP and hands the results to a PersonView. Both
 * requests go through one RequestManager created with the presenter, and onDestroy releases it.
 * The view is kept for the presenter's whole life, so callbacks report into it and its context.
 */
package com.teltefen.mama.topic.module.person;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.UserInfo;
import com.teltefen.mama.topic.request.FocusRequests;

public class PersonPresenterImpl implements PersonContract.PersonPresenter {

    private PersonContract.PersonView view;
    private RequestManager httpManager;

    /**
     * Each presenter owns its own RequestManager, so releasing it in onDestroy affects only the
     * requests this presenter made.
     */
    public PersonPresenterImpl(PersonContract.PersonView view) {
        this.view = view;
        this.httpManager = new RequestManager();
    }

    @Override
    public void onDestroy() {
        httpManager.release();
    }

    @Override
    public void loadUserInfo(String userId) {
        ParcelableRequest<UserInfo> request = new ParcelableRequest<>(TopicApi.home, RequestMethod.GET, UserInfo.class);
        request.add("user_id", userId);
        // The response sorts into three cases: a success with a body shows the profile, a success
        // without one or a transport failure shows the generic server-data error, and a
        // non-success shows the server's own message.
        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<UserInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<UserInfo> response) {
                if (response.isSucceed()) {
                    UserInfo userInfo = response.get();
                    if (userInfo != null) {
                        view.showUserInfo(userInfo);
                    } else {
                        view.showErrorRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int code) {
                view.showErrorRes(R.string.error_http_data_server);
            }
        }, false);
    }

    @Override
    public void loadFocusStatus(final boolean isLogin, String userId) {
        // Reuses the focused-users request to learn the relation to userId; this callback
        // overrides no failure handler, so a transport failure makes no view update here.
        FocusRequests.requestFocusedUsers(httpManager, view.getContext(), 30, userId,
                new SimpleResultCallback<FocusedUser>() {
                    @Override
                    public void onResponse(int what, ApiResponse<FocusedUser> response) {
                        if (response.isSucceed()) {
                            // When isLogin is false the server status is ignored and 0 is shown,
                            // even though the request was still sent.
                            if (isLogin) {
                                FocusedUser focusedUser = response.get();
                                if (focusedUser != null) {
                                    view.showFocusStatus(focusedUser.getFocusStatus());
                                } else {
                                    view.showErrorRes(R.string.error_http_data_server);
                                }
                            } else {
                                view.showFocusStatus(0);
                            }
                        } else {
                            ToastUtils.showToast(view.getContext(), response.getMessage());
                        }
                    }
                });
    }
}
