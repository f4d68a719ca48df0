/*
 * Pairs the view and presenter interfaces of the joined-activity list. The presenter loads pages
 * and deletes entries. The view receives pages, deletions, paging state and errors, and
 * stopRefreshing ends the spinner after a request.
 */
package com.teltefen.mama.topic.module.activity.myactivity;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.JoinedActivity;

import java.util.List;

public class MyActivityContract {

    public interface MyActivityView extends BaseView {

        /**
         * isReload true means replace the current list rather than append to it.
         */
        void showActivities(List<JoinedActivity> activities, boolean isReload);

        void onActivityDeleted(JoinedActivity activity);

        void showToast(String message);

        void stopRefreshing();

        void updateLoadMore(boolean isEmpty, boolean canLoadMore);

        void showErrorRes(@StringRes int resId);

        void showError(String message);
    }

    public interface MyActivityPresenter extends BasePresenter {

        void loadActivities(boolean reload);

        void deleteActivity(JoinedActivity activity);
    }
}
