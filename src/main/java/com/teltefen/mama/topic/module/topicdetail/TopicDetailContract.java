/*
 * Pairs the topic detail presenter and view: the presenter loads a topic by id or collects it, and
 * answers through showTopic, one of two error calls, or onCollectSuccess.
 */
package com.teltefen.mama.topic.module.topicdetail;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.Topic;

public class TopicDetailContract {

    public interface TopicDetailPresenter extends BasePresenter {

        void loadTopicDetail(String topicId);
        void collectTopic(String topicId);
    }

    public interface TopicDetailView extends BaseView {

        void showTopic(Topic topic);
        void showErrorResId(@StringRes int resId);
        void showErrorMessage(String msg);
        void onCollectSuccess();
    }
}
