/*
 * Loads a topic's stars page by page and passes rows, load-more state and errors to a
 * StarContract.View2; follow and unfollow requests are forwarded to FollowUtils. mPage holds the
 * last page loaded. A refresh resets it so the next request asks for page 1, and any non-null page
 * the server returns replaces it. Every request goes through one RequestManager, which onDestroy
 * releases.
 */
package com.teltefen.mama.topic.module.topicdetail.star;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.wrapper.StarWrapper;
import com.teltefen.mama.topic.util.FollowUtils;

public class StarPresenter implements StarContract.Presenter {
    private StarContract.View2 view;
    private RequestManager requestManager;
    /**
     * Never null in this class: it starts as a new Page and is replaced only by non-null server
     * pages.
     */
    private Page mPage;

    public StarPresenter(StarContract.View2 view) {
        this.view = view;
        this.requestManager = new RequestManager();

        this.mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadStars(String topicId, final boolean refresh) {
        if(refresh) {
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<StarWrapper> request = new ParcelableRequest<>(TopicApi.STARS_URL, RequestMethod.GET, StarWrapper.class);
        request.add("topic_id", topicId);
        // Asks for the page after the last one loaded. For example, currentPage 0 after a refresh
        // sends page=1, and 3 sends page=4.
        request.add("page", mPage.getCurrentPage() + 1);
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<StarWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StarWrapper> response) {
                if(response.isSucceed()) {
                    StarWrapper starWrapper = response.get();
                    if(starWrapper != null && starWrapper.getItemList() != null) {
                        // A server page replaces the local one; a null page keeps the local one
                        // and makes hasMore false.
                        Page page = starWrapper.getPage();
                        if(page != null) {
                            mPage = page;
                        }
                        view.showStars(starWrapper.getItemList(), refresh);
                        // Example: pageCount 4 with currentPage 3 gives hasMore true, while
                        // currentPage 4 gives false.
                        view.updateLoadMore(starWrapper.getItemList().isEmpty(),
                                page != null && page.getPageCount() > page.getCurrentPage());
                    } else {
                        // A missing body or item list is shown as a server data error, and mPage
                        // stays as it was, so the next load asks for the same page again.
                        view.showErrorRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int errorCode) {
                view.showErrorRes(R.string.error_http_data_server);
            }

            @Override
            public void onFinish(int what) {
                // Placed in onFinish, so the spinner is hidden whichever way the request ended.
                view.hideLoading();
            }
        }, false);
    }

    @Override
    public void focusUser(String fxUserId, SimpleResultCallback<FocusedUser> callback) {
        FollowUtils.focusUser(requestManager, view.getContext(), 30, fxUserId, callback);
    }

    @Override
    public void unfocusUser(String fxUserId, SimpleResultCallback<String> callback) {
        FollowUtils.unfocusUser(requestManager, view.getContext(), 30, fxUserId, callback);
    }
}
