/*
 * Defines the two sides of the followed-topic screen. The view receives pages, errors, load-more
 * status and the signal to stop refreshing. The presenter loads pages, where refresh restarts from
 * page one, and forwards collect actions by topic id.
 */
package com.teltefen.mama.topic.module.focustopic;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedTopic;

import java.util.List;

public class FocusedTopicContract {

    public interface FocusedTopicView extends BaseView {

        void showErrorRes(@StringRes int resId);

        void showErrorMessage(String message);

        void onLoadComplete(boolean isEmpty, boolean hasMore);

        void showTopics(List<FocusedTopic> topics, boolean refresh);

        void hideRefreshing();
    }

    public interface Presenter extends BasePresenter {
        void loadTopics(boolean refresh);

        void searchTopics(String id,SimpleResultCallback<String> callback);
    }
}
