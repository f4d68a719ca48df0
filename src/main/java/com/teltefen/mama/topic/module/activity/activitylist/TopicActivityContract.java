/*
 * Defines the two sides of the activity list screen. The view asks the presenter for pages. The
 * presenter answers through showActivities, messages and the loading-state callbacks.
 */
package com.teltefen.mama.topic.module.activity.activitylist;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.Activity;

import java.util.List;

public class TopicActivityContract {
    public interface TopicActivityPresenter extends BasePresenter {
        /**
         * true asks for a fresh first page, which replaces the list; false asks for the next page,
         * which is appended.
         */
        void loadActivities(boolean isRefresh);

        void start();
    }

    public interface TopicActivityView extends BaseView {
        void showActivities(List<Activity> activities, boolean isRefresh);

        void showMessageRes(@StringRes int message);

        void showMessage(String message);

        void setLoadingState(boolean isLoading, boolean hasMore);

        void hideRefresh();
    }
}
