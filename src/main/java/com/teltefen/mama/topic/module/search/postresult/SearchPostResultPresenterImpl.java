/*
 * Fetches post search results page by page over HTTP and reports them to the view. loadHotTopics
 * builds a GET request from the title, an optional topic and a page number taken from mPage, then
 * runs it on the presenter's RequestManager. In the callback it stores the server's page and
 * passes the items, load-more flags or errors to the view, and onFinish hides the spinner.
 * searchUsers and searchSuggestions hand their keyword and callback to FollowHelper on the same
 * request queue that onDestroy releases.
 */
package com.teltefen.mama.topic.module.search.postresult;

import android.text.TextUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.wrapper.HotTopicWrapper;
import com.teltefen.mama.topic.helper.FollowHelper;

public class SearchPostResultPresenterImpl implements SearchPostResultContract.SearchPostResultPresenter {
    private SearchPostResultContract.SearchPostResultView view;

    private RequestManager requestQueue;

    /**
     * Paging state: each request asks for getCurrentPage() + 1, so a reset to 0 gives page 1, and
     * a reply whose current page is 2 makes the next load-more ask for page 3.
     */
    private Page mPage;

    public SearchPostResultPresenterImpl(SearchPostResultContract.SearchPostResultView view) {
        this.view = view;
        requestQueue = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }

    @Override
    public void loadHotTopics(String topic, String postTitle, final boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh resets the counter; a load-more keeps whatever page the last reply
            // stored.
            mPage.setCurrentPage(0);
        }

        ParcelableRequest<HotTopicWrapper> request = new ParcelableRequest<>(TopicApi.SEARCH_POST_URL, RequestMethod.GET,
                HotTopicWrapper.class);
        if (!TextUtils.isEmpty(topic)) {
            request.add("topic", topic);
        }
        request.add("post_title", postTitle);
        request.add("page", mPage.getCurrentPage() + 1);

        // Every call uses request id 0, and the callback below never reads that id.
        requestQueue.execute(0, view.getContext(), request, new SimpleResultCallback<HotTopicWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<HotTopicWrapper> response) {
                if (response.isSucceed()) {
                    HotTopicWrapper hotTopicWrapper = response.get();
                    if (hotTopicWrapper != null && hotTopicWrapper.getItemList() != null) {
                        // The server's page may be null; mPage then keeps its previous value.
                        Page page = hotTopicWrapper.getPage();
                        if (page != null) {
                            // With no page in the reply mPage is not advanced, so the next
                            // load-more sends the same page number again.
                            mPage = page;
                        }
                        view.showHotTopics(hotTopicWrapper.getItemList(), isRefresh);
                        // The first flag is true when this page came back empty; the second is
                        // true when the server page reports more pages than its current one, e.g.
                        // page 2 of 5 gives true and page 5 of 5 gives false.
                        view.setLoadMoreState(hotTopicWrapper.getItemList().isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
                    } else {
                        // A successful reply with no wrapper or no item list is handled as a
                        // server error, and the load-more footer is ended with the error flag set.
                        view.showErrorRes(R.string.error_http_data_server);
                        view.setLoadMoreState(false, true);
                    }
                } else {
                    // A reply the API marks as failed shows the server's own message instead of
                    // the generic string used for transport failures.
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
                // Hides the spinner that doSearch showed; hideLoading itself checks for views
                // already unbound.
                view.hideLoading();
            }
        }, false);
    }

    @Override
    public void searchUsers(String keyword, SimpleResultCallback<FocusedUser> subscriber) {
        FollowHelper.follow(requestQueue, view.getContext(), 30, keyword, subscriber);
    }

    @Override
    public void searchSuggestions(String keyword, SimpleResultCallback<String> subscriber) {
        FollowHelper.unfollow(requestQueue, view.getContext(), 30, keyword, subscriber);
    }
}
