/*
 * Pairs the tag screen's view and presenter interfaces. The presenter loads pages of HotTopic
 * posts for a tag name and handles follow and unfollow. The view receives the loaded list, the
 * load-more state, the end of refreshing, and errors as either a string resource or a raw message.
 */
package com.teltefen.mama.topic.module.tag;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;

import java.util.List;

/**
 * 标签
 */

public class TagContract {

    public interface TagView extends BaseView {

        void hideRefreshing();

        /**
         * In the implementation, isRefresh true replaces the shown list and false appends to it.
         */
        void showTopics(List<HotTopic> hotTopics, boolean isRefresh);

        void setLoadMoreState(boolean isEmpty, boolean hasMore);

        void showErrorRes(@StringRes int messageRes);

        void showErrorMessage(String message);
    }

    public interface TagPresenter extends BasePresenter {

        void loadTopics(String tagName, boolean isRefresh);

        void follow(String userId, SimpleResultCallback<FocusedUser> callback);

        void unfollow(String userId, SimpleResultCallback<String> callback);
    }
}
