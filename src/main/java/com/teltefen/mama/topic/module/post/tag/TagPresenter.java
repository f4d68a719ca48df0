/*
 * Loads a topic's tags page by page and pushes the results into the view. mPage holds the last
 * page state the server reported; a refresh resets it to 0 so the request asks for page 1, and
 * otherwise the request asks for the current page plus one. Each successful reply carrying a page
 * replaces mPage with it, and load-more stays enabled while its page count exceeds its current
 * page. onFinish hides the spinner whatever the outcome.
 */
package com.teltefen.mama.topic.module.post.tag;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.wrapper.TagWrapper;

public class TagPresenter implements TagContract.Presenter {

    private TagContract.View2 view;

    private RequestManager requestQueue;

    /**
     * A current page of 0 means nothing has been loaded yet.
     */
    private Page mPage;

    public TagPresenter(TagContract.View2 view) {
        this.view = view;
        requestQueue = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }

    @Override
    public void loadTags(String topicId, final boolean refresh) {
        if (refresh) {
            mPage.setCurrentPage(0);
        }

        ParcelableRequest<TagWrapper> request = new ParcelableRequest<>(TopicApi.topicTag, RequestMethod.GET, TagWrapper.class);
        request.add("topic_id", topicId);
        // After the server reports page 2 of 5, a load-more asks for page 3 and a refresh asks for
        // page 1.
        request.add("page", mPage.getCurrentPage() + 1);
        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<TagWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<TagWrapper> response) {
                if (response.isSucceed()) {
                    TagWrapper wrapper = response.get();
                    // A missing wrapper or item list counts as bad server data; returning here
                    // leaves mPage and the shown list unchanged.
                    if (wrapper == null || wrapper.getItemList() == null) {
                        view.showErrorRes(R.string.error_http_data_server);
                        return;
                    }
                    // The server's Page replaces the local one; if it is missing, the local one
                    // stays and load-more is turned off below.
                    Page page = wrapper.getPage();
                    if (page != null) {
                        mPage = page;
                    }
                    view.showTags(wrapper.getItemList(), refresh);
                    // isEnd is true when the page came back empty; at page 5 of 5 the page count
                    // no longer exceeds the current page, so load-more is disabled.
                    view.setLoadMoreState(wrapper.getItemList().isEmpty(),
                            page != null && page.getPageCount() > page.getCurrentPage());
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, int failStringRes) {
                view.showErrorRes(failStringRes);
            }

            @Override
            public void onFinish(int what) {
                // Runs after success and failure alike, so the spinner never stays on.
                view.hideRefresh();
            }
        }, false);
    }
}
