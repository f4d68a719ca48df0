/*
 * Declares the home screen's MVP contract. The screen drives the Presenter to load the cache,
 * refresh, page in more hot topics and follow or unfollow topics. The Presenter answers through
 * the View, which receives the module list with its page, page updates, the end of data, loading,
 * message and empty-state signals.
 */
package com.teltefen.mama.home;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.home.adapter.HotTopicAdapter;
import com.teltefen.mama.home.entity.HotTopic;
import com.teltefen.mama.home.entity.Module;

import java.util.List;

/**
 * @描述 首页的MVP契约
 */
public final class HomeContract {

    public interface View extends BaseView {

        /**
         * 展示页面数据
         */
        void showModules(List<Module> modules, Page page);

        void showPage(Page page);

        /**
         * Tells the screen to stop paging. HomePresenter calls it on an empty page, on a failed
         * request or when no hot-post module exists.
         */
        void onNoMoreData();

        /**
         * 停止刷新
         */
        void hideLoading();

        /**
         * 显示提示信息
         */
        void showMessage(@StringRes int code);

        void showErrorMessage(String message);

        /**
         * 页面为空
         */
        void showEmpty();
    }

    public interface Presenter extends BasePresenter {

        /**
         * 加载缓存
         */
        void loadCache();

        /**
         * 开始刷新
         */
        void refresh();

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 关注
         */

        void follow(HotTopic hotTopic, HotTopicAdapter.FollowCallback callback);

        /**
         * 取消关注
         */
        void unfollow(HotTopic hotTopic, HotTopicAdapter.FollowCallback callback);

        /**
         * In HomePresenter this returns the items of the first item of the first "app_hot_post"
         * module. It returns null before any modules are loaded.
         */
        List<HotTopic> getHotTopics();
    }

}
