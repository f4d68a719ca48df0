/*
 * Declares the two sides of the focus screen's view–presenter pair. The view shows focused topics,
 * hot topics, messages and text notices, and toggles the refresh spinner and load-more state. The
 * presenter loads hot topics or messages as a first or later page, hands back the lists it holds,
 * and resets or clears them.
 */
package com.teltefen.mama.topic.module.focus;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.topic.entity.FocusedTopic;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Message;

import java.util.List;

public class TopicFocusContract {

    public interface TopicFocusView extends BaseView {

        void showRefreshing();

        void showFocusedTopics(List<FocusedTopic> focusedTopics);

        void showHotTopics(List<HotTopic> hotTopics);

        void showMessages(List<Message> messages);

        void showMessage(@StringRes int resId);

        void showMessage(String message);

        void setLoadMoreStatus(boolean isFirst, boolean hasMore);

        void hideRefreshing();

    }

    public interface TopicFocusPresenter extends BasePresenter {

        void resetData();

        List<Message> getMessages();

        List<HotTopic> getHotTopics();

        void loadHotTopics(boolean isFirst);

        void loadMessages(boolean isFirst);

        void clearData();

    }

}
