/*
 * Pairs the presenter and view interfaces of the discover screen. The view calls the presenter to
 * load banners, stars, hot topics and timeline data and to follow or unfollow users. The presenter
 * answers through the view's show methods and its refresh and load-more state setters.
 */
package com.teltefen.mama.topic.module.discover;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.BabyTimeline;
import com.teltefen.mama.topic.entity.Banner;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.entity.Topic;

import java.util.List;

/**
 * 描述：首页发现contract
 */
public class TopicDiscoverContract {

    public interface Presenter extends BasePresenter {
        //热门帖子
        void loadHotTopics();

        //轮播图
        void loadBanners();

        void loadStars();

        /**
         * The result goes to the caller's callback, not to a view method, so each list item can
         * update its own follow state.
         */
        void focusUser(String userId, SimpleResultCallback<FocusedUser> resultCallback);

        void unfocusUser(String userId, SimpleResultCallback<String> resultCallback);

        /**
         * TopicDiscoverFragment passes true for a fresh load of a timeline and false from
         * load-more, where pages are appended.
         */
        void loadTimelinePosts(int timelineId, boolean clear);

        //恢复时间轴
        void restoreTimeline(int timelineId);

        //时间轴详情
        void loadTimelineDetail(int timelineId);
    }

    public interface View extends BaseView {
        /**
         * In TopicDiscoverFragment a true flag empties the current list before the new items are
         * added.
         */
        void showHotTopics(List<HotTopic> hotTopics, boolean refresh);

        void showStars(List<Star> stars);

        void showTopics(List<Topic> topics);

        void showTimelines(List<BabyTimeline> timelines);

        void showBanners(List<Banner> banners);

        void setRefreshing(boolean isRefresh);

        /**
         * TopicDiscoverFragment forwards isEnd as the second argument of the list's
         * loadMoreFinish.
         */
        void finishLoadMore(boolean isEnd);

        void finishLoadMoreEnd();

        void showToastRes(@StringRes int resId);

        void showToast(String msg);
    }
}
