/*
 * Loads tag posts page by page over HTTP and reports each outcome to the TagView. The page state
 * in mPage carries over between calls. A refresh resets it, and each successful response carrying a
 * page replaces it with that page. That page then decides the next page number and whether
 * more pages exist. All requests, including follow and unfollow, go through one RequestManager,
 * which onDestroy releases.
 */
package com.teltefen.mama.topic.module.tag;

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
import com.teltefen.mama.topic.entity.wrapper.HotTopicWrapper;

public class TagPresenterImpl implements TagContract.TagPresenter {

    private TagContract.TagView view;
    private RequestManager httpManager;
    /**
     * The page reported by the last successful response. Its current page plus one is the next
     * page requested.
     */
    private Page mPage;

    public TagPresenterImpl(TagContract.TagView view) {
        this.view = view;

        httpManager = new RequestManager();

        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        httpManager.release();
    }

    @Override
    public void loadTopics(String tagName, final boolean isRefresh) {
        if (isRefresh) {
            // Example: a refresh sets the current page to 0, so the request asks for page 1.
            mPage.setCurrentPage(0);
        }

        ParcelableRequest<HotTopicWrapper> request =
                new ParcelableRequest<HotTopicWrapper>(TopicUrls.tagPost, RequestMethod.GET, HotTopicWrapper.class);
        request.add("tag_name", tagName);
        // Example: after a response reporting current page 2, a load-more sends page 3.
        request.add("page", mPage.getCurrentPage() + 1);

        httpManager.addRequest(0, view.getContext(), request, new SimpleResultCallback<HotTopicWrapper>() {

            @Override
            public void onResponse(int what, ApiResponse<HotTopicWrapper> response) {
                if (response.isSucceed()) {
                    HotTopicWrapper topicWrapper = response.get();
                    // A missing wrapper or item list is treated as a server data error, and mPage
                    // stays unchanged.
                    if (topicWrapper != null
                            && topicWrapper.getItemList() != null) {
                        Page page = topicWrapper.getPage();
                        if (page != null) {
                            mPage = page;
                        }

                        view.showTopics(topicWrapper.getItemList(), isRefresh);
                        // Example: page count 5 with current page 2 gives hasMore true; current
                        // page 5 gives false. A null page also gives false.
                        view.setLoadMoreState(topicWrapper.getItemList().isEmpty(),
                                page != null && page.getPageCount() > page.getCurrentPage());
                    } else {
                        view.showErrorRes(R.string.error_http_data_server);
                    }
                } else {
                    // The response arrived but is not marked as succeeded, so the server's own
                    // message is shown.
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int responseCode) {
                view.showErrorRes(R.string.error_http_data_server);
            }

            @Override
            public void onFinish(int what) {
                // Stops the refresh spinner that the activity started.
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void follow(String userId, SimpleResultCallback<FocusedUser> callback) {
        // The presenter supplies only its RequestManager and Context; the result goes straight to
        // the adapter's callback.
        TopicApi.requestFocusedUsers(httpManager, view.getContext(), 30, userId, callback);
    }

    @Override
    public void unfollow(String userId, SimpleResultCallback<String> callback) {
        TopicApi.requestFocusStore(httpManager, view.getContext(), 30, userId, callback);
    }
}
