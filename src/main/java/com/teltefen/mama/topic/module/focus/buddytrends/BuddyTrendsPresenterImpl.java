/*
 * Loads the paged focused-user feed for a BuddyTrendsView and turns each user's post into a topic
 * for display. Paging state lives in mPage: a refresh rewinds it so page 1 is requested, and each
 * successful response replaces it. Follow lookups and follow submissions are passed to
 * FollowHelper through the same RequestManager, which onDestroy releases.
 */
package com.teltefen.mama.topic.module.focus.buddytrends;

import android.support.annotation.NonNull;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.wrapper.FocusedUserWrapper;
import com.teltefen.mama.topic.helper.FollowHelper;

import java.util.ArrayList;
import java.util.List;

public class BuddyTrendsPresenterImpl implements BuddyTrendsContract.BuddyTrendsPresenter {
    private BuddyTrendsContract.BuddyTrendsView view;
    private RequestManager httpManager;
    /**
     * Last page info from the server; starts empty and is reset to empty if a response has no page.
     */
    private Page mPage;

    public BuddyTrendsPresenterImpl(BuddyTrendsContract.BuddyTrendsView view) {
        this.view = view;
        httpManager = new RequestManager();
        mPage = new Page();
    }

    @Override
    public void onDestroy() {
        httpManager.release();
    }

    @Override
    public void loadUsers(final boolean refresh) {
        if (refresh) {
            mPage.setCurrentPage(0);
        }
        ParcelableRequest<FocusedUserWrapper> request = new ParcelableRequest<FocusedUserWrapper>
                (TopicApi.FOCUSED_USERS, RequestMethod.GET, FocusedUserWrapper.class);
        // Requests the page after the current one. After a refresh that is page 1; after a server
        // page with currentPage 2 it is page 3.
        request.add("page", mPage.getCurrentPage() + 1);
        httpManager.request(0, view.getContext(), request, new SimpleResultCallback<FocusedUserWrapper>() {
            @Override
            public void onResponse(int requestCode, ApiResponse<FocusedUserWrapper> response) {
                if (response.isSucceed()) {
                    FocusedUserWrapper simpleWrapper = response.get();
                    if (simpleWrapper == null || simpleWrapper.getItemList() == null) {
                        view.showErrorRes(R.string.error_http_data_server);
                        return;
                    }
                    // A response without page info resets the page to empty.
                    mPage = simpleWrapper.getPage() != null ? simpleWrapper.getPage() : new Page();
                    List<HotTopic> topics = convertToTopics(simpleWrapper);
                    // The refresh flag captured at call time tells the view whether to replace the
                    // shown topics or append to them.
                    view.showTopics(topics, refresh);
                    // The empty flag is taken from the raw user list, not from the converted
                    // topics, so a page of users without posts still counts as non-empty. More
                    // pages exist while pageCount exceeds currentPage, for example 4 > 3.
                    view.setLoadMoreState(simpleWrapper.getItemList().isEmpty(), mPage != null && mPage.getPageCount() > mPage.getCurrentPage());
                } else {
                    view.showErrorMessage(response.getMessage());
                }
            }

            @Override
            public void onFinish(int requestCode) {
                // Hides the parent's refresh indicator after each load.
                view.hideLoading();
            }

            @Override
            public void onFailure(int requestCode, int code) {
            }
        }, false);
    }

    /**
     * Keeps only users who have a post and attaches each user's info to that post. The result may
     * be shorter than the page or empty, but it is never null.
     */
    @NonNull
    private List<HotTopic> convertToTopics(FocusedUserWrapper simpleWrapper) {
        List<HotTopic> topics = new ArrayList<>();
        HotTopic info;
        for (FocusedUser user : simpleWrapper.getItemList()) {
            info = user.getPostInfo();
            if (info != null) {
                info.setUserInfo(user.getUserInfo());
                topics.add(info);
            }
        }
        return topics;
    }

    @Override
    public void loadFollowedUsers(String currentId, SimpleResultCallback<FocusedUser> resultCallback) {
        // Passes the fixed value 30 and the current id to FollowHelper; the result goes to the
        // caller's callback.
        FollowHelper.loadFocusedUser(httpManager, view.getContext(), 30, currentId, resultCallback);
    }

    @Override
    public void submitFollow(String touserId, SimpleResultCallback<String> simpleResultCallback) {
        // Passes the target user id to FollowHelper.unfollow with the same fixed 30; the caller's
        // callback receives the result.
        FollowHelper.unfollow(httpManager, view.getContext(), 30, touserId, simpleResultCallback);
    }
}
