/*
 * Fetches topic search results page by page and reports them to the view. loadTopics sends a GET
 * request with the title and the next page number and runs it on the presenter's RequestManager.
 * In the callback it stores the server's page and passes the items and load-more flags to the
 * view, or shows an error, and onFinish hides the spinner. onDestroy releases the request queue.
 */
package com.teltefen.mama.topic.module.search.topicresult;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.wrapper.TopicWrapper;

public class SearchTopicResultPresenterImpl implements SearchTopicResultContract.SearchTopicResultPresenter {
    private SearchTopicResultContract.SearchTopicResultView view;

    private RequestManager requestQueue;

    /**
     * Each request asks for getCurrentPage() + 1: after a reset that is page 1, and after a reply
     * whose current page is 3 it is page 4.
     */
    private Page mPage;

    public SearchTopicResultPresenterImpl(SearchTopicResultContract.SearchTopicResultView view) {
        this.view = view;
        requestQueue = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }

    @Override
    public void loadTopics(String query, final boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh resets paging; a load-more continues from the page stored by the last
            // reply.
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<TopicWrapper> request = new ParcelableRequest<>(TopicApi.SEARCH_TOPIC_URL, RequestMethod.GET,
                TopicWrapper.class);
        request.add("topic_title", query);
        request.add("page", mPage.getCurrentPage() + 1);

        requestQueue.execute(0, view.getContext(), request, new SimpleResultCallback<TopicWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<TopicWrapper> response) {
                if (response.isSucceed()) {
                    TopicWrapper topicWrapper = response.get();
                    if (topicWrapper != null && topicWrapper.getItemList() != null) {
                        // A response without a page object keeps the previous mPage.
                        Page page = topicWrapper.getPage();
                        if (page != null) {
                            // Without a page in the reply mPage is not advanced, so the following
                            // load-more asks for the same page number again.
                            mPage = page;
                        }
                        view.showTopics(topicWrapper.getItemList(), isRefresh);
                        // The first flag means the returned page was empty; the second means the
                        // server's page count exceeds its current page, e.g. 3 of 4 gives true and
                        // 4 of 4 gives false.
                        view.setLoadMoreState(topicWrapper.getItemList().isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
                    } else {
                        // Success with a missing wrapper or item list shows the generic server
                        // error and ends load-more with the error flag set.
                        view.showErrorRes(R.string.error_http_data_server);
                        view.setLoadMoreState(false, true);
                    }
                } else {
                    // An API-level failure shows the server's message; a transport failure in
                    // onFailure shows the generic string instead.
                    view.showErrorMessage(response.getMessage());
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
                // Hides the spinner started by doSearch or by the user's swipe.
                view.hideLoading();
            }
        }, false);
    }
}
