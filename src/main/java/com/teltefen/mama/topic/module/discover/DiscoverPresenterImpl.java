/*
 * Drives the discover screen. Each load method builds a GET request with its query parameters and
 * gives it a cache key from appendParams. It queues the request on the shared RequestManager with
 * what 0, and hands the parsed list or an error toast to the view. The hot post list is paged
 * through mPage: loadTimelinePosts resets it on refresh, loadHotTopicPage advances it from server
 * replies, and restoreTimeline may replace it from the cache. The banner and hot post callbacks
 * also stop the view's refresh indicator. onDestroy releases the RequestManager that every request
 * and both focus calls go through.
 */
package com.teltefen.mama.topic.module.discover;

import android.support.annotation.StringRes;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.wrapper.BabyTimelineWrapper;
import com.teltefen.mama.topic.entity.wrapper.BannerWrapper;
import com.teltefen.mama.topic.entity.wrapper.DataWrapper;
import com.teltefen.mama.topic.entity.wrapper.HotTopicWrapper;
import com.teltefen.mama.topic.entity.wrapper.StarWrapper;
import com.teltefen.mama.topic.entity.wrapper.TopicWrapper;
import com.teltefen.mama.topic.request.FocusRequests;

import java.util.Set;

/**
 * 话题发现列表
 */

public class DiscoverPresenterImpl implements TopicDiscoverContract.Presenter {

    /**
     * Receives every result and supplies the Context that each request is queued with.
     */
    private TopicDiscoverContract.View view;
    /**
     * Every request of this presenter is queued here, including the focus calls, and onDestroy
     * releases it.
     */
    private RequestManager requestHelper;
    /**
     * Holds the last page reported for the hot post list. The next load asks for getCurrentPage()
     * + 1, and since it starts at 0 the first load asks for page 1.
     */
    private Page mPage;

    public DiscoverPresenterImpl(TopicDiscoverContract.View view) {
        this.view = view;
        requestHelper = new RequestManager();
        mPage = new Page(0);
    }

    @Override
    public void onDestroy() {
        requestHelper.release();
    }

    @Override
    public void loadTimelinePosts(int timeline, boolean isRefresh) {
        // A refresh goes back to page 0, so loadHotTopicPage requests page 1 again and the view
        // replaces its list. Without a refresh the page after the current one is requested, for
        // example page 3 after page 2.
        if (isRefresh) {
            mPage.setCurrentPage(0);
        }
        loadHotTopicPage(timeline, isRefresh);
    }

    @Override
    public void restoreTimeline(int timeline) {
        // These parameters equal the ones loadHotTopicPage sends for its first page, so the cache
        // key built below is the same and the cache-only read can return what a first-page load
        // stored.
        ParcelableRequest<HotTopicWrapper> request =
                new ParcelableRequest<HotTopicWrapper>(com.teltefen.mama.topic.api.TopicApi.post,
                        RequestMethod.GET, HotTopicWrapper.class);
        request.add("order", "highlight");
        request.add("sort", "DESC");
        request.add("timeline", timeline);
        request.add("page", 1);
        // ONLY_READ_CACHE keeps this call off the network, so only a reply already stored under
        // this key produces a result.
        request.setCacheKey(appendParams(com.teltefen.mama.topic.api.TopicApi.starUser, request))
                .setCacheMode(CacheMode.ONLY_READ_CACHE);
        requestHelper.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<HotTopicWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<HotTopicWrapper> response) {
                        // When the reply does not succeed or has no list, the view is left as it
                        // was.
                        if (response.isSucceed()) {
                            HotTopicWrapper hotTopicWrapper = response.get();
                            if (null != hotTopicWrapper && null != hotTopicWrapper.getItemList()) {
                                // Adopting the cached page, when there is one, means a later
                                // load-more continues after the cached page, not from 0.
                                if (hotTopicWrapper.getPage() != null) mPage = hotTopicWrapper.getPage();
                                // Shown as a refresh, so the cached posts replace whatever the
                                // list held.
                                view.showHotTopics(hotTopicWrapper.getItemList(), true);
                            }
                        }
                    }
                }, false);
    }

    @Override
    public void loadStars() {
        ParcelableRequest<StarWrapper> request = new ParcelableRequest<StarWrapper>(
                com.teltefen.mama.topic.api.TopicApi.starUser, RequestMethod.GET, StarWrapper.class);
        // Only the first page of up to 10 stars is fetched here.
        request.add("page", 1);
        request.add("per-page", 10);
        // REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and falls back to the reply
        // stored under this key when the request fails.
        request.setCacheKey(appendParams(com.teltefen.mama.topic.api.TopicApi.starUser,
                request)).setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        requestHelper.enqueue(0, view.getContext(), request, new SimpleResultCallback<StarWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<StarWrapper> response) {
                if (response.isSucceed()) {
                    StarWrapper data = response.get();
                    // A successful reply with no body or no list is reported as a server data
                    // error, not shown as an empty list.
                    if (data == null || null == data.getItemList()) {
                        view.showToastRes(R.string.error_http_data_server);
                    } else {
                        view.showStars(data.getItemList());
                    }
                } else {
                    view.showToast(response.getMessage());
                }
            }
        }, false);
    }

    @Override
    public void loadTimelineDetail(int timelineId) {
        ParcelableRequest<TopicWrapper> request = new ParcelableRequest<TopicWrapper>(
                com.teltefen.mama.topic.api.TopicApi.topic, RequestMethod.GET, TopicWrapper.class);
        request.add("recomd", 1);
        request.add("per-page", 6);
        request.add("page", 1);
        // A timeline of -1 means no filter: the parameter is left out, which also gives a cache
        // key different from any single timeline.
        if (timelineId != -1) {
            request.add("timeline", timelineId);
        }
        request.setCacheKey(appendParams(com.teltefen.mama.topic.api.TopicApi.topic, request))
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        requestHelper.enqueue(0, view.getContext(), request, new SimpleResultCallback<TopicWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<TopicWrapper> response) {
                if (response.isSucceed()) {
                    TopicWrapper data = response.get();
                    if (data == null || null == data.getItemList()) {
                        view.showToastRes(R.string.error_http_data_server);
                    } else {
                        view.showTopics(data.getItemList());
                    }
                } else {
                    view.showToast(response.getMessage());
                }
            }
        }, false);
    }

    @Override
    public void loadHotTopics() {
        // No parameters or cache key are set, so unlike the other loads this request gets no
        // per-parameter key from appendParams.
        ParcelableRequest<BabyTimelineWrapper> request = new ParcelableRequest<BabyTimelineWrapper>(
                com.teltefen.mama.topic.api.TopicApi.babyTimeline, RequestMethod.GET, BabyTimelineWrapper.class);

        requestHelper.enqueue(0, view.getContext(), request, new SimpleResultCallback<BabyTimelineWrapper>() {
            @Override
            public void onResponse(int what, ApiResponse<BabyTimelineWrapper> response) {
                if (response.isSucceed()) {
                    BabyTimelineWrapper data = response.get();
                    if (data == null || null == data.getItemList()) {
                        view.showToastRes(R.string.error_http_data_server);
                    } else {
                        view.showTimelines(data.getItemList());
                    }
                } else {
                    view.showToast(response.getMessage());
                }
            }
        }, false);
    }

    @Override
    public void loadBanners() {
        ParcelableRequest<BannerWrapper> request = new ParcelableRequest<BannerWrapper>(
                com.teltefen.mama.topic.api.TopicApi.topicBanner, RequestMethod.GET, BannerWrapper.class);
        request.setCacheKey(appendParams(com.teltefen.mama.topic.api.TopicApi.topicBanner, request))
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        requestHelper.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<BannerWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<BannerWrapper> response) {
                        if (response.isSucceed()) {
                            BannerWrapper data = response.get();
                            if (null == data || data.getItemList() == null) {
                                view.showToastRes(R.string.error_http_data_server);
                            } else {
                                view.showBanners(data.getItemList());
                            }
                        } else {
                            view.showToast(response.getMessage());
                        }
                        // The refresh indicator is stopped here for both success and error
                        // replies, and again in onFailure below, so a pull-to-refresh ends once
                        // the banner request completes.
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int what, @StringRes int resId) {
                        view.setRefreshing(false);
                    }
                }, false);
    }

    /**
     * Requests the page after mPage's current one. isRefresh is final because the callback passes
     * it to showHotTopics, which chooses between replacing and appending.
     */
    private void loadHotTopicPage(int timeline, final boolean isRefresh) {
        ParcelableRequest<HotTopicWrapper> request =
                new ParcelableRequest<HotTopicWrapper>(com.teltefen.mama.topic.api.TopicApi.post,
                        RequestMethod.GET, HotTopicWrapper.class);
        request.add("order", "highlight");
        request.add("sort", "DESC");
        request.add("timeline", timeline);
        // For example, a current page of 2 sends page=3, and after a refresh reset 0 sends page=1.
        request.add("page", mPage.getCurrentPage() + 1);
        request.setCacheKey(appendParams(com.teltefen.mama.topic.api.TopicApi.starUser, request))
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        requestHelper.enqueue(0, view.getContext(), request,
                new SimpleResultCallback<HotTopicWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<HotTopicWrapper> response) {
                        if (response.isSucceed()) {
                            HotTopicWrapper hotTopicWrapper = response.get();
                            if (null != hotTopicWrapper && null != hotTopicWrapper.getItemList()) {
                                // The server's page, when sent, replaces mPage, so the next
                                // request and the has-more check follow what the server reported.
                                Page page = hotTopicWrapper.getPage();
                                if (page != null) mPage = page;
                                view.showHotTopics(hotTopicWrapper.getItemList(), isRefresh);
                                // More pages remain while current < count, for example page 2 of
                                // 5. On page 5 of 5, or without a page, the list is marked as
                                // having no more.
                                view.finishLoadMore(page != null && page.getCurrentPage() < page.getPageCount());
                            } else {
                                // Like the error branch and onFailure, this calls
                                // finishLoadMoreEnd, so every unusable outcome closes the pending
                                // load-more.
                                view.showToastRes(R.string.error_http_data_server);
                                view.finishLoadMoreEnd();
                            }
                        } else {
                            view.showToast(response.getMessage());
                            view.finishLoadMoreEnd();
                        }
                        // Runs on every onResponse path, so the refresh indicator stops whether or
                        // not the page was usable.
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(int what, int resId) {
                        // A transport failure shows the generic data-error text, not the resId
                        // passed in.
                        view.showToastRes(R.string.error_http_data_server);
                        view.finishLoadMoreEnd();
                        view.setRefreshing(false);
                    }
                }, false);
    }

    @Override
    public void focusUser(String userId, SimpleResultCallback<FocusedUser> callback) {
        // Delegates to FocusRequests on the shared RequestManager, so onDestroy's release covers
        // this request too; the caller's callback receives the result directly.
        FocusRequests.requestFocusedUsers(requestHelper, view.getContext(), 30, userId, callback);
    }

    @Override
    public void unfocusUser(String userId, SimpleResultCallback<String> callback) {
        // Also delegates to FocusRequests with the same 30 and the caller's callback; the
        // presenter keeps no follow state of its own.
        FocusRequests.requestFocusStore(requestHelper, view.getContext(), 30, userId, callback);
    }


    /**
     * 参数合并
     *
     * @param baseUrl 基础URL
     */
    private String appendParams(String baseUrl, ParcelableRequest<? extends DataWrapper> request) {
        // Builds a cache key from the base URL followed by "/key=value" for each request
        // parameter, in the map's key order; loadStars, for instance, gives base +
        // "/page=1/per-page=10".
        StringBuilder sb = new StringBuilder(baseUrl);

        MultiValueMap keyValuePairs = request.getParamKeyValues();
        Set<String> keys = (Set<String>) keyValuePairs.keySet();
        for (String key : keys) {
            sb.append("/");
            // Each pair is written as key=value after a slash, using the value ab returns for that
            // key.
            sb.append(key).append("=").append(keyValuePairs.ab(key));
        }
        return sb.toString();
    }
}
