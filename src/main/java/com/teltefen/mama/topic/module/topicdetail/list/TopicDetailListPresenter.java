/*
 * Loads a topic's posts page by page, plus a short list of its activities, from the server, and
 * sends the results, load-more state and errors to a TopicListView. The two list loaders share one
 * Page. A refresh resets it to 0, each request asks for the current page plus one, and each
 * response that carries data replaces it with the server's page. That page sets the next request's
 * number and whether more remain. Every request goes through one RequestManager, which onDestroy
 * releases, and the follow methods pass that manager and the view's context to FollowUtils.
 */
package com.teltefen.mama.topic.module.topicdetail.list;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.AllPostData;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.wrapper.ActivityWrapper;
import com.teltefen.mama.topic.entity.wrapper.HotTopicWrapper;
import com.teltefen.mama.topic.util.FollowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情数据类
 */

public class TopicDetailListPresenter implements TopicListContract.TopicListPresenter {
    private TopicListContract.TopicListView view;
    private RequestManager requestManager;
    /**
     * Paging state shared by loadTopics and loadTopicList. It becomes null when loadTopics or
     * loadTopicList accepts a response whose page is null, which is why both loaders check it for
     * null before use.
     */
    private Page mPage;

    public TopicDetailListPresenter(TopicListContract.TopicListView view) {
        this.view = view;
        this.requestManager = new RequestManager();

        mPage = new Page();
    }

    @Override
    public void loadTopics(final String topic, boolean best, final boolean refresh) {
        // A null page left by an earlier response is replaced here, so getCurrentPage below is
        // never called on null.
        if(mPage == null) {
            mPage = new Page();
        }
        if(refresh) {
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<HotTopicWrapper> request = new ParcelableRequest<>(TopicApi.HOT_TOPIC_URL, RequestMethod.GET, HotTopicWrapper.class);
        // currentPage holds the last page loaded, and the server counts from 1. After a refresh it
        // is 0, so page=1 is sent; if the last response reported current page 2, page=3 is sent.
        request.add("page", mPage.getCurrentPage() + 1);
        request.add("topic", topic);
        if(best) {
            request.add("best", 1);
        }
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<HotTopicWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<HotTopicWrapper> response) {
                if(response.isSucceed()) {
                    HotTopicWrapper result = response.get();
                    if(result != null && result.getItemList() != null) {
                        // The server page replaces the local one even when it is null, and hasMore
                        // is then false. Example: pageCount 5 with current page 2 gives hasMore
                        // true; current page 5 gives false.
                        mPage = result.getPage();
                        view.showTopics(result.getItemList(), refresh);
                        view.setLoadMoreResult(result.getItemList().isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
                    } else {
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
                // Stopping the indicator in onFinish, not in each branch, covers the success,
                // error and failure paths with one call.
                view.stopRefreshing();
            }
        }, false);
    }
    @Override
    public void loadTopicList(String topic, final boolean refresh) {
        if(mPage == null) {
            mPage = new Page();
        }
        if(refresh) {
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<AllPostData> request = new ParcelableRequest<>(TopicApi.ALL_POSTS_URL, RequestMethod.GET, AllPostData.class);
        request.add("page", mPage.getCurrentPage() + 1);
        request.add("topic", topic);
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<AllPostData>() {
            @Override
            public void onResponse(int what, ApiResponse<AllPostData> response) {
                if(response.isSucceed()) {
                    AllPostData allPostData = response.get();
                    if(allPostData != null) {
                        List<HotTopic> allPosts = new ArrayList<>();
                        if(allPostData.getBestItems() != null) {
                            allPosts.addAll(allPostData.getBestItems());
                        }
                        if(allPostData.getItemList() != null) {
                            allPosts.addAll(allPostData.getItemList());
                        }
                        // Unlike loadTopics, the response is accepted even when both item lists
                        // are null. The view then gets an empty list with isEmpty true.
                        mPage = allPostData.getPage();
                        view.showTopics(allPosts, refresh);
                        view.setLoadMoreResult(allPosts.isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
                    } else {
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
                view.stopRefreshing();
            }
        }, false);
    }

    @Override
    public void resetPage(String topicId) {
        ParcelableRequest<ActivityWrapper> request = new ParcelableRequest<>(TopicApi.ACTIVITY_URL, RequestMethod.GET, ActivityWrapper.class);
        request.add("topic_id", topicId);
        request.add("per-page", 3);
        // Only onResponse is overridden, so this request never calls stopRefreshing.
        requestManager.execute(0, view.getContext(), request, new SimpleResultCallback<ActivityWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<ActivityWrapper> response) {
                if(response.isSucceed()) {
                    ActivityWrapper result = response.get();
                    if(result != null && result.getItemList() != null) {
                        view.showActivities(result.getItemList());
                    } else {
                        view.showErrorRes(R.string.error_http_data_server);
                    }
                } else {
                    view.showError(response.getMessage());
                }
            }
        }, false);
    }

    @Override
    public void loadFocusedUsers(String fxUserId, SimpleResultCallback<FocusedUser> callback) {
        FollowUtils.focusUser(requestManager, view.getContext(), 30, fxUserId, callback);
    }

    @Override
    public void followUser(String fxUserId, SimpleResultCallback<String> callback) {
        FollowUtils.unfocusUser(requestManager, view.getContext(), 30, fxUserId, callback);
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }
}
