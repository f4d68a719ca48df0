/*
 * Fetches the collected posts one page at a time and pushes each result to the view, and sends
 * follow and unfollow requests through TopicRequestHelper. All requests share one RequestManager,
 * which onDestroy releases. mPage holds the paging state: a refresh resets it to page 0, each
 * request asks for currentPage + 1, and a response that has an item list replaces mPage with the
 * page info the server returned.
 */
package com.teltefen.mama.topic.module.collection.post;

import android.support.annotation.NonNull;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.HotTopicInfo;
import com.teltefen.mama.topic.entity.wrapper.HotTopcInfoWrapper;
import com.teltefen.mama.topic.helper.TopicRequestHelper;

import java.util.ArrayList;
import java.util.List;

public class PostCollectionPresenterImpl
        implements PostCollectionContract.PostCollectionPresenter {

    private PostCollectionContract.PostCollectionView view;
    private RequestManager requestQueue;
    /**
     * This field is overwritten with whatever page the server returns, and that value may be null.
     */
    private Page mPage;

    public PostCollectionPresenterImpl(PostCollectionContract.PostCollectionView view) {
        this.view = view;
        this.requestQueue = new RequestManager();

        this.mPage = new Page();
    }

    @Override
    public void onDestroy() {
        requestQueue.release();
    }

    @Override
    public void loadPage(final boolean refresh) {
        // This rebuilds the page state when a previous response left it null.
        if (mPage == null) {
            mPage = new Page();
        }
        if (refresh) {
            mPage.setCurrentPage(0);
        }

        ParcelableRequest<HotTopcInfoWrapper> request = new ParcelableRequest<>(TopicApi.postStore, RequestMethod.GET, HotTopcInfoWrapper.class);
        // The page number sent to the server starts at 1. After a refresh, currentPage is 0, so
        // page=1 is sent; if the last response reported currentPage 2, page=3 is sent.
        request.add("page", mPage.getCurrentPage() + 1);

        requestQueue.enqueue(0, view.getContext(), request, new SimpleResultCallback<HotTopcInfoWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<HotTopcInfoWrapper> response) {
                if (response.isSucceed()) {
                    HotTopcInfoWrapper wrapper = response.get();
                    if (wrapper != null && wrapper.getItemList() != null) {
                        // The server's page info replaces the local page info, so the next
                        // load-more continues from where the server says this page ended.
                        mPage = wrapper.getPage();
                        List<HotTopic> topics = convertToTopics(wrapper);

                        view.showPosts(topics, refresh);
                        // hasMore is true only when pageCount exceeds currentPage. For example,
                        // pageCount 5 and currentPage 3 give true, 3 and 3 give false, and a null
                        // page gives false.
                        view.showLoadMoreState(wrapper.getItemList().isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
                    } else {
                        // A success response that has no wrapper or no item list is shown as a
                        // server data error.
                        view.showErrorRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showErrorMessage(response.getMessage());
                }

            }

            @Override
            public void onFailure(int what, int exceptionType) {
                view.showErrorRes(R.string.error_http_data_server);
            }

            @Override
            public void onFinish(int what) {
                // The spinner is hidden here rather than in each branch above.
                view.hideRefreshing();
            }
        }, false);
    }

    @NonNull
    private List<HotTopic> convertToTopics(HotTopcInfoWrapper wrapper) {
        List<HotTopic> list = new ArrayList<>();
        // Each HotTopicInfo is unwrapped to its HotTopic, and the server's order is kept.
        for (HotTopicInfo info : wrapper.getItemList()) {
            list.add(info.getTopicInfo());
        }
        return list;
    }

    @Override
    public void followUser(String userId, SimpleResultCallback<FocusedUser> callback) {
        // Follow and unfollow requests use the shared queue, so onDestroy releases them along with
        // page loads.
        TopicRequestHelper.requestFocusedUsers(requestQueue, view.getContext(), 30, userId, callback);
    }

    @Override
    public void unfollowUser(String userId, SimpleResultCallback<String> callback) {
        TopicRequestHelper.requestFocusStore(requestQueue, view.getContext(), 30, userId, callback);
    }
}
