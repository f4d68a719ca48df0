/*
 * Pairs the presenter and view for a paged topic list under topic detail. The presenter loads
 * topic pages and also runs focused-user loads and follow actions, which answer straight to a
 * caller's callback. The view receives pages with a reset flag, error text, refresh and load-more
 * state, and banner activities.
 */
package com.teltefen.mama.topic.module.topicdetail.list;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;

import java.util.List;

public class TopicListContract {

  public interface TopicListPresenter extends BasePresenter {
    void loadTopics(String topicId, boolean reset, boolean showLoading);

    void loadFocusedUsers(String userId, SimpleResultCallback<FocusedUser> callback);

    void followUser(String userId, SimpleResultCallback<String> callback);

    /**
     * The fragment calls this just before loadTopicList when the list is refreshed from its first
     * page.
     */
    void resetPage(String topicId);

    void loadTopicList(String topicId, boolean showLoading);
  }

  public interface TopicListView extends BaseView {
    void showTopics(List<HotTopic> topics, boolean reset);

    void showErrorResId(@StringRes int resId);

    void showErrorMessage(String msg);

    void stopRefreshing();

    void setLoadMoreResult(boolean showSuccess, boolean withEmpty);

    void showActivities(List<Activity> activityList);
  }
}
