/*
 * Pairs the follower list's view and presenter roles: the presenter loads pages of focused users
 * and sends follow and unfollow requests, and the view shows rows, paging state, errors and the
 * end of refreshing.
 */
package com.teltefen.mama.topic.module.person.focus;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;

import java.util.List;

public class PersonFocusContract {

    public interface PersonFocusView extends BaseView {

        void showErrorRes(@StringRes int messageIntRes);

        void showErrorMessage(String message);

        void showLoadMoreResult(boolean dataEmpty, boolean hasMore);

        /**
         * isRefresh true means the given users replace the shown rows; false means they are
         * appended after them.
         */
        void showFocusedUsers(List<FocusedUser> focusedUsers, boolean isRefresh);

        void hideRefreshing();

    }

    public interface PersonFocusPresenter extends BasePresenter {

        /**
         * focusType 0 selects the follows list and any other value the fans list; isRefresh
         * restarts paging from the first page.
         */
        void loadFocusedUsers(String userId, int focusType, boolean isRefresh);

        void followUser(String userId, SimpleResultCallback<FocusedUser> callback);

        void unfollowUser(String userId, SimpleResultCallback<String> callback);

    }
}
