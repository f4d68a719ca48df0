/*
 * Loads paged follows or fans lists for a user and sends follow and unfollow requests on behalf of
 * list rows. A Page object carries paging state between calls: a refresh resets it, each request
 * asks for the page after the stored current page, and each successful response replaces it with
 * the page the server returns. All requests share one RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.topic.module.person.focus;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.wrapper.FocusedUserWrapper;
import com.teltefen.mama.topic.request.FocusRequests;

public class PersonFocusPresenterImpl implements PersonFocusContract.PersonFocusPresenter {

    private PersonFocusContract.PersonFocusView view;
    private RequestManager httpManager;
    /**
     * Holds the last page state the server returned, and this is what decides the next page
     * number.
     */
    private Page mPage;

    public PersonFocusPresenterImpl(PersonFocusContract.PersonFocusView view) {
        this.view = view;
        this.httpManager = new RequestManager();
        this.mPage = new Page();
    }

    @Override
    public void onDestroy() {
        httpManager.release();
    }

    @Override
    public void loadFocusedUsers(String userId, int focusType, final boolean isRefresh) {
        // Setting the current page to 0 makes the request below ask for page 1.
        if (isRefresh) mPage.setCurrentPage(0);
        String url = focusType == 0 ? TopicApi.userFollows : TopicApi.userFans;
        ParcelableRequest<FocusedUserWrapper> request = new ParcelableRequest<>(url, RequestMethod.GET, FocusedUserWrapper.class);
        request.add("user_id", userId);
        // For example, after the server reported current page 2, a load-more asks for page 3.
        request.add("page", mPage.getCurrentPage() + 1);
        httpManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<FocusedUserWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<FocusedUserWrapper> response) {
                if (response.isSucceed()) {
                    FocusedUserWrapper wrapper = response.get();
                    if (wrapper != null && wrapper.getItemList() != null) {
                        // The server page state replaces the local one; if it is null, the local
                        // one is kept and hasMore below is false.
                        Page page = wrapper.getPage();
                        if (page != null) mPage = page;
                        view.showFocusedUsers(wrapper.getItemList(), isRefresh);
                        // hasMore is true while the page count exceeds the current page, so
                        // pageCount 3 with currentPage 2 allows one more load and 3 with 3 stops
                        // it.
                        view.showLoadMoreResult(wrapper.getItemList().isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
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

            // Runs whether the request ended in success or failure, so the refresh spinner is
            // hidden either way.
            @Override
            public void onFinish(int what) {
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void followUser(String userId, SimpleResultCallback<FocusedUser> callback) {
        FocusRequests.requestFocusedUsers(httpManager, view.getContext(), 30, userId, callback);
    }

    @Override
    public void unfollowUser(String userId, SimpleResultCallback<String> callback) {
        FocusRequests.requestFocusStore(httpManager, view.getContext(), 30, userId, callback);
    }

}
