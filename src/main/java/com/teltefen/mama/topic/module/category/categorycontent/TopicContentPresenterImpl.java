/*
 * Loads topic pages for a category and toggles a topic's collect state, reporting results through
 * the view. The paging state is a single Page shared by every category. A refresh resets it to 0,
 * each successful response that carries a page replaces it, and a load-more requests the current
 * page plus one. A refresh of a category that already has a cached first page is answered from the
 * cache with no request. Otherwise, a refresh's result is cached under the category id parsed as
 * an integer. All requests go through one RequestManager, which is released in onDestroy.
 */
package com.teltefen.mama.topic.module.category.categorycontent;

import android.util.SparseArray;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.entity.wrapper.TopicWrapper;
import com.teltefen.mama.topic.helper.CollectHelper;

import java.util.List;

public class TopicContentPresenterImpl implements TopicContentContract.TopicContentPresenter {
    /**
     * Replaced by the server's Page after each successful load that includes one.
     */
    private Page mPage;
    private RequestManager requestManager;
    private TopicContentContract.TopicContentView view;
    // First page of topics per category id, reused on refresh
    private SparseArray<List<Topic>> topicCache = new SparseArray<>();

    public TopicContentPresenterImpl(TopicContentContract.TopicContentView view) {
        this.view = view;
        requestManager = new RequestManager();
        mPage = new Page();
    }

    @Override public void onDestroy() {
        requestManager.release();
    }

    /**
     * Every path ends in a view callback. A cache hit answers synchronously, and a network load
     * answers later through the request callback.
     */
    @Override public void loadTopics(final String topicCategoryId, final boolean isRefresh) {
        if (isRefresh) {
            mPage.setCurrentPage(0);
        }
        // The category id must parse as an int. Integer.valueOf throws NumberFormatException for
        // null or non-numeric text.
        List<Topic> tempTopicList = topicCache.get(Integer.valueOf(topicCategoryId));
        if (tempTopicList != null && isRefresh) {
            view.showTopics(tempTopicList, true);
            // After a cache hit the current page is set to 1, so the next load-more requests page
            // 2.
            mPage.setCurrentPage(1);
            // hasMore is true when pageCount exceeds currentPage. For example, pageCount 3 with
            // currentPage 1 gives true.
            view.finishLoading(tempTopicList.isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
        } else {
            ParcelableRequest<TopicWrapper> request = new ParcelableRequest<>(TopicApi.TOPIC_LIST, RequestMethod.GET, TopicWrapper.class);
            request.add("category", topicCategoryId);
            // The page sent is currentPage + 1, so a refresh asks for 1, and after the server
            // reports page 2 a load-more asks for 3.
            request.add("page", mPage.getCurrentPage() + 1);
            requestManager.add(0, view.getContext(), request, new SimpleResultCallback<TopicWrapper>() {
                @Override
                public void onResponse(int what, ApiResponse<TopicWrapper> response) {
                    if (response.isSucceed()) {
                        TopicWrapper topicWrapper = response.get();
                        // A success response with no wrapper or no item list is shown as a
                        // server-data error, and finishLoading is not called.
                        if (topicWrapper == null || topicWrapper.getItemList() == null) {
                            view.showErrorResId(R.string.error_http_data_server);
                            return;
                        }
                        view.showTopics(topicWrapper.getItemList(), isRefresh);
                        // If the response carries no page, the previous Page stays in use.
                        if (topicWrapper.getPage() != null) mPage = topicWrapper.getPage();
                        if (isRefresh) {
                            // Only refresh results are cached, so each entry is a category's first
                            // page. Nothing in this class removes entries.
                            topicCache.put(Integer.valueOf(topicCategoryId), topicWrapper.getItemList());
                        }
                        // Uses the newly stored page. For example, a server page with pageCount 5
                        // and currentPage 5 gives hasMore false.
                        view.finishLoading(topicWrapper.getItemList().isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
                    } else {
                        // A server-reported failure shows the response's own message.
                        view.showErrorMessage(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int what, int responseCode) {
                    view.showErrorResId(R.string.error_http_data_server);
                }

                @Override
                public void onFinish(int what) {
                    // Runs when the request finishes and calls the view's hideLoading.
                    view.hideLoading();
                }
            }, false);
        }
    }

    @Override public void collectTopic(String topicId, SimpleResultCallback<String> callback) {
        // Runs the toggle on this presenter's RequestManager with the view's context. The callback
        // goes straight back to the caller.
        CollectHelper.toggleCollect(requestManager, view.getContext(), 10, topicId, callback);
    }
}
