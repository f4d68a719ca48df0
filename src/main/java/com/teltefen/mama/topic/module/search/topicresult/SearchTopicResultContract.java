/*
 * Pairs the presenter and view interfaces for topic search results: the fragment asks for pages
 * through loadTopics, and the presenter answers with topics, load-more flags, errors and a signal
 * to hide loading.
 */
package com.teltefen.mama.topic.module.search.topicresult;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.Topic;

import java.util.List;

public class SearchTopicResultContract {

    public interface SearchTopicResultPresenter extends BasePresenter {
        /**
         * The first parameter is the search text, sent as the topic title; isRefresh restarts from
         * page 1 and is passed back to showTopics.
         */
        void loadTopics(String topic, boolean isRefresh);
    }

    public interface SearchTopicResultView extends BaseView {
        void showTopics(List<Topic> topics, boolean isRefresh);

        void setLoadMoreState(boolean isLoadedAll, boolean isLoadError);

        void hideLoading();

        void showErrorRes(@StringRes int errorRes);

        void showErrorMessage(String errorMessage);
    }
}
