/*
 * Loads followed topics page by page and relays the results to the view. mPage holds the paging
 * state and is replaced by the page object from each successful response. The next request asks
 * for currentPage + 1, with 20 items per page. Collect actions go through the same request
 * manager, which onDestroy releases.
 */
package com.teltefen.mama.topic.module.focustopic;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.request.TopicRequests;
import com.teltefen.mama.topic.entity.wrapper.FocusedTopicWrapper;

/**
 * 关注话题
 */

public class FocusedTopicPresenterImpl implements FocusedTopicContract.Presenter {

    private FocusedTopicContract.FocusedTopicView view;
    private RequestManager executor;

    private Page mPage;

    public FocusedTopicPresenterImpl(FocusedTopicContract.FocusedTopicView view) {
        this.view = view;
        executor = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void loadTopics(final boolean refresh) {
        if (refresh) {
            // Resetting to 0 makes the request below ask for page 1.
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<FocusedTopicWrapper> request = new ParcelableRequest<>(TopicApi.focusMore, RequestMethod.GET, FocusedTopicWrapper.class);
        request.add("per-page", 20);
        request.add("page", mPage.getCurrentPage() + 1);
        executor.enqueue(0, view.getContext(), request, new SimpleResultCallback<FocusedTopicWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<FocusedTopicWrapper> response) {
                if (response.isSucceed()) {
                    FocusedTopicWrapper wrapper = response.get();
                    if (wrapper != null && wrapper.getItemList() != null) {
                        // When present, the server's page becomes the new position, so the next
                        // load asks for its number plus one.
                        Page page = wrapper.getPage();
                        if (page != null) {
                            mPage = page;
                        }
                        view.showTopics(wrapper.getItemList(), refresh);
                        // hasMore compares the total page count with the returned current page:
                        // pageCount 5 and currentPage 3 give true, 3 and 3 give false, and a null
                        // page gives false.
                        view.onLoadComplete(wrapper.getItemList().isEmpty(), page != null && page.getPageCount() > page.getCurrentPage());
                    } else {
                        // A successful response with no wrapper or no item list is reported as a
                        // server data error, and the page state is left unchanged.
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

            @Override
            public void onFinish(int what) {
                // The spinner is stopped in onFinish, which is separate from the success and
                // failure paths above.
                view.hideRefreshing();
            }
        }, false);
    }

    @Override
    public void onDestroy() {
        executor.release();
    }

    @Override
    public void searchTopics(String id, SimpleResultCallback<String> callback) {
        // Passes the fixed value 10 and the topic id to requestFocusStore on the shared request
        // manager; the result goes to the caller's callback.
        TopicRequests.requestFocusStore(executor,view.getContext(),10,id,callback);
    }
}
