/*
 * Runs the person search for the view. loadUsers sends a GET with the name and a 1-based page
 * number, then feeds the result back through showUsers, setLoadMoreState and the error methods.
 * mPage is the paging cursor shared across calls: a refresh rewinds it, and each successful reply
 * may replace it. Follow and unfollow requests go through the same RequestManager, and onDestroy
 * releases that manager.
 */
package com.teltefen.mama.topic.module.search.personresult;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.request.TopicApi;
import com.teltefen.mama.topic.url.TopicUrls;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.wrapper.SearchUserWrapper;

public class SearchPersonPresenterImpl implements SearchPersonContract.SearchPersonPresenter {
    private RequestManager requestManager;

    private SearchPersonContract.SearchPersonView view;

    private Page mPage;

    public SearchPersonPresenterImpl(SearchPersonContract.SearchPersonView view) {
        this.view = view;

        requestManager = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadUsers(final String userName, final boolean refresh) {
        if (refresh) {
            // Rewinding to 0 makes the request below ask for page 1, and showUsers is then told to
            // clear the list first.
            mPage.setCurrentPage(0);
        }

        ParcelableRequest<SearchUserWrapper> request = new ParcelableRequest<>(TopicUrls.SEARCH_USER, RequestMethod.GET, SearchUserWrapper.class);
        request.add("user_name", userName);
        // The server's current page is the last page loaded. For example, if the stored page says
        // current 2, the next load-more sends page=3.
        request.add("page", mPage.getCurrentPage() + 1);
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<SearchUserWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<SearchUserWrapper> response) {
                if (response.isSucceed()) {
                    SearchUserWrapper wrapper = response.get();
                    if (wrapper != null && wrapper.getItemList() != null) {
                        // Replaced with the server's page object when present; a missing page keeps
                        // the stored cursor and ends load-more.
                        Page page = wrapper.getPage();
                        if (page != null) {
                            mPage = page;
                        }
                        view.showUsers(wrapper.getItemList(), refresh);
                        // More pages exist only when the server reports pageCount above
                        // currentPage. For example, pageCount 5 with current 2 keeps load-more on,
                        // while 2 with 2 turns it off. The empty flag comes from this reply alone,
                        // not from the whole list.
                        view.setLoadMoreState(wrapper.getItemList().isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
                    } else {
                        view.showErrorRes(R.string.error_http_data_server);
                        // After bad data, the list is reported as not empty and as having more, so
                        // the footer stays able to retry the same page, because mPage was not
                        // advanced.
                        view.setLoadMoreState(false, true);
                    }
                } else {
                    view.showError(response.getMessage());
                    view.setLoadMoreState(false, true);
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                view.showErrorRes(R.string.error_http_data_server);
                view.setLoadMoreState(false, true);
            }

            @Override
            public void onFinish(int what) {
                // The pull-to-refresh spinner is stopped here rather than in each branch, so a
                // success, a server error and a network failure all clear it the same way.
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void followUser(String userId, SimpleResultCallback<FocusedUser> resultCallback) {
        TopicApi.requestFocusedUsers(requestManager, view.getContext(), 30, userId, resultCallback);
    }

    @Override
    public void unfollowUser(String userId, SimpleResultCallback<String> resultCallback) {
        TopicApi.requestFocusStore(requestManager, view.getContext(), 30, userId, resultCallback);
    }
}
