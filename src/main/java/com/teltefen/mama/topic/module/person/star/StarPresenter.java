/*
 * Runs GET requests through a RequestManager it owns and turns each response into calls on View2.
 * loadStars keeps isRefresh in its callback so the view knows whether to replace or append. It
 * also stores the response's page data to work out whether more pages exist and which page to ask
 * for next. Every request ends with hideRefreshing, and onDestroy releases the manager.
 */
package com.teltefen.mama.topic.module.person.star;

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
import com.teltefen.mama.topic.entity.wrapper.StarWrapper;

public class StarPresenter implements StarContract.Presenter {

    private StarContract.View2 view;
    private RequestManager requestManager;

    public StarPresenter(StarContract.View2 baseView) {
        this.view = baseView;
        this.requestManager = new RequestManager();
    }

    /**
     * Holds the paging data from the last successful list response. It stays null until one
     * arrives.
     */
    private Page mPage;

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void loadStars(final boolean isRefresh) {
        ParcelableRequest<StarWrapper> request = new ParcelableRequest<>(TopicUrls.STAR_USER_LIST, RequestMethod.GET,
                StarWrapper.class);
        // A refresh, or a first load with no page data yet, asks for page 1; a load-more asks for
        // the page after the last one that arrived.
        request.add("page", isRefresh || mPage == null ? 1 : mPage.getCurrentPage() + 1);
        requestManager.enqueue(0, view.getContext(), request, new SimpleResultCallback<StarWrapper>() {

            @Override
            public void onResponse(int requestCode, ApiResponse<StarWrapper> response) {
                if (response.isSucceed()) {
                    StarWrapper starWrapper = response.get();
                    // A success response whose wrapper or item list is null is reported as a
                    // server data error.
                    if (starWrapper != null && starWrapper.getItemList() != null) {
                        mPage = starWrapper.getPage();
                        view.showStars(starWrapper.getItemList(), isRefresh);
                        // hasMore compares the page count with the current page. For example,
                        // count 3 and current 1 gives true, and count 3 and current 3 gives false.
                        // Missing page data gives false.
                        view.showLoadMoreState(starWrapper.getItemList().isEmpty(), mPage != null &&
                                mPage.getPageCount() > mPage.getCurrentPage());
                    } else {
                        view.showErrorRes(R.string.error_http_data_server);
                    }
                } else {
                    // The server's own failure message is shown unchanged.
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int requestCode, int responseCode) {
                view.showErrorRes(R.string.error_http_data_server);
            }

            @Override
            public void onFinish(int requestCode) {
                // onFinish runs after both success and failure, so the spinner always stops.
                view.hideRefreshing();
            }

        }, false);
    }

    @Override
    public void loadFocusedUsers(String userId, SimpleResultCallback<FocusedUser> listener) {
        // Both lookups use the presenter's request manager, so onDestroy releases them along with
        // the list requests.
        TopicApi.requestFocusedUsers(requestManager, view.getContext(), 30, userId, listener);
    }

    @Override
    public void loadUserNames(String userId, SimpleResultCallback<String> listener) {
        TopicApi.requestFocusStore(requestManager, view.getContext(), 30, userId, listener);
    }
}
