/*
 * Pairs the post-list presenter with its view: the fragment implements View2, and the presenter
 * calls it back after each request.
 */
package com.teltefen.mama.topic.module.person.list;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;

import java.util.List;

public class PersonPostListContract {

    public interface Presenter extends BasePresenter {
        /**
         * isRefresh true restarts from the first page and tells the view to replace its list;
         * false fetches the following page for appending.
         */
        void loadPosts(String userId, boolean isRefresh);

        void loadFocusedUser(String userId, SimpleResultCallback<FocusedUser> callback);

        void cancelFocusUser(String userId, SimpleResultCallback<String> callback);
    }

    public interface View2 extends BaseView {
        void onTopicsLoaded(List<HotTopic> topics, boolean forceUpdate);

        void hideRefresh();

        void setLoadMoreState(boolean isEmpty, boolean hasNext);

        void showErrorRes(@StringRes int strRes);

        void showError(String error);
    }
}
