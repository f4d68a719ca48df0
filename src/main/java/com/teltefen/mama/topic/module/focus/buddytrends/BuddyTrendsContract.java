/*
 * Pairs the view and presenter interfaces for the buddy-trends list. The view receives pages of
 * topics, the load-more state and errors. The presenter loads paged focused users and forwards
 * follow lookups and follow submissions, each with a callback supplied by the caller.
 */
package com.teltefen.mama.topic.module.focus.buddytrends;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;

import java.util.List;

public class BuddyTrendsContract {
    interface BuddyTrendsView extends BaseView {
        /**
         * When refresh is true the shown topics are replaced; when it is false they are extended.
         */
        void showTopics(List<HotTopic> hotTopics, boolean refresh);
        void setLoadMoreState(boolean isSet, boolean enable);
        void hideLoading();
        void showErrorRes(@StringRes int messageResId);
        void showErrorMessage(String errorMessage);
    }

    interface BuddyTrendsPresenter extends BasePresenter {
        void loadUsers(boolean refresh);
        void loadFollowedUsers(String currentId, SimpleResultCallback<FocusedUser> resultCallback);
        void submitFollow(String touserid, SimpleResultCallback<String> simpleResultCallback);
    }
}
