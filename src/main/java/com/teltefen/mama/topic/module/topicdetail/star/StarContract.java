/*
 * Pairs the star-list screen with its presenter. The presenter loads pages of stars for a topic
 * and follows or unfollows users, and the view receives the rows, load-more state, the end of
 * loading, and errors.
 */
package com.teltefen.mama.topic.module.topicdetail.star;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class StarContract {
    public interface View2 extends BaseView {
        /**
         * isEmpty reports that the last page had no rows; hasMore reports whether the server says
         * pages remain.
         */
        void updateLoadMore(boolean isEmpty, boolean hasMore);
        /**
         * refresh true replaces the shown rows, and false appends to them.
         */
        void showStars(List<Star> stars, boolean refresh);
        void hideLoading();
        void showErrorRes(@StringRes int resId);
        void showError(String msg);
    }

    public interface Presenter extends BasePresenter{
        void loadStars(String topicId, boolean refresh);
        void focusUser(String fxUserId, SimpleResultCallback<FocusedUser> callback);
        void unfocusUser(String fxUserId, SimpleResultCallback<String> callback);
    }

}
