/*
 * Pairs the presenter and view interfaces for the zan list screen. The view asks the presenter to
 * load stars or to follow or unfollow a user, and the presenter answers through the view's list,
 * error, load-more and refresh callbacks.
 */
package com.teltefen.mama.topic.module.zanlist;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class ZanListContract {

    public interface ZanListPresenter extends BasePresenter {

        /**
         * isRefresh true resets paging to page 0 and tells the view to replace its list; false
         * tells it to append.
         */
        void loadStars(int type, String zanId, boolean isRefresh);

        void followUser(String id, SimpleResultCallback<FocusedUser> callback);

        void unfollowUser(String id, SimpleResultCallback<String> callback);
    }

    public interface ZanListView extends BaseView {
        void showStars(List<Star> stars, int page, boolean isRefresh);

        void showErrorRes(@StringRes int error);

        void showError(String error);

        void setLoadMoreFinished(boolean isEmpty, boolean hasMore);


        void hideRefreshing();
    }
}
