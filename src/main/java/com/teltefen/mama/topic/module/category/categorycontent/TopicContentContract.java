/*
 * Pairs the view and presenter interfaces of the topic list. The presenter loads pages of topics
 * for a category and toggles a topic's collect state. It reports back through the view's methods
 * for showing topics, ending a load and showing errors.
 */
package com.teltefen.mama.topic.module.category.categorycontent;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.Topic;

import java.util.List;

public class TopicContentContract {
    public interface TopicContentView extends BaseView {
        /**
         * isRefresh true replaces the shown list, and false appends to it.
         */
        void showTopics(List<Topic> topics, boolean isRefresh);

        /**
         * isEmpty tells whether the page just delivered had no items, and hasMore whether further
         * pages remain.
         */
        void finishLoading(boolean isEmpty, boolean hasMore);

        void showErrorResId(@StringRes int errorResId);

        void showErrorMessage(String error);

        void hideLoading();
    }

    public interface TopicContentPresenter extends BasePresenter {

        void loadTopics(String topicCategory, boolean isFresh);

        void collectTopic(String topicId, SimpleResultCallback<String> callback);
    }
}
