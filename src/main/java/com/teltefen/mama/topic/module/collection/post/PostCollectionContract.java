/*
 * Pairs the view and presenter interfaces for the collected-posts screen: the presenter loads
 * pages and follows or unfollows users, and it reports back through the view by pushing posts,
 * ending the refresh spinner, setting the load-more footer state or showing an error.
 */
package com.teltefen.mama.topic.module.collection.post;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;

import java.util.List;

public class PostCollectionContract {

    public interface PostCollectionView extends BaseView {

        /**
         * With refresh true, the fragment replaces its list with these posts; with false, it
         * appends them.
         */
        void showPosts(List<HotTopic> posts, boolean refresh);

        void hideRefreshing();

        /**
         * isEmpty tells whether the last page had no items, and hasMore tells whether another page
         * can be requested.
         */
        void showLoadMoreState(boolean isEmpty, boolean hasMore);

        void showErrorRes(@StringRes int resId);

        void showErrorMessage(String message);
    }

    public interface PostCollectionPresenter extends BasePresenter {

        void loadPage(boolean refresh);

        void followUser(String userId, SimpleResultCallback<FocusedUser> callback);

        void unfollowUser(String userId, SimpleResultCallback<String> callback);
    }
}
