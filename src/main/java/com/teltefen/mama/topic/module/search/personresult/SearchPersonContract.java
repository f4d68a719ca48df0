package com.teltefen.mama.topic.module.search.personresult;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.SearchUser;

import java.util.List;

public class SearchPersonContract {
    /**
     * Page state is kept in the presenter, not passed in by the view.
     */
    public interface SearchPersonPresenter extends BasePresenter {
        /**
         * 加载用户列表
         *
         * @param userName 检索的名字
         * @param refresh  是否为刷新
         */
        void loadUsers(String userName, boolean refresh);

        /**
         * 关注用户
         *
         * @param userId         用户 id
         * @param resultCallback 结果接收器
         */
        void followUser(String userId, SimpleResultCallback<FocusedUser> resultCallback);

        /**
         * 取消关注用户
         *
         * @param userId         用户 id
         * @param resultCallback 结果接收器
         */
        void unfollowUser(String userId, SimpleResultCallback<String> resultCallback);
    }

    /**
     * Callbacks arrive from network responses; hideRefreshing runs after both success and failure.
     */
    public interface SearchPersonView extends BaseView {
        /**
         * 显示用户列表
         *
         * @param users   用户列表
         * @param refresh 是否为刷新，如果是，则先清空再装载
         */
        void showUsers(List<SearchUser> users, boolean refresh);

        /**
         * 隐藏刷新 UI
         */
        void hideRefreshing();

        /**
         * 设置加载更多状态
         *
         * @param isEmpty 列表是否为空
         * @param isMore  是否有更多
         */
        void setLoadMoreState(boolean isEmpty, boolean isMore);

        /**
         * 显示错误信息
         *
         * @param res 资源 Id
         */
        void showErrorRes(@StringRes int res);

        /**
         * 显示错误信息
         *
         * @param error 错误信息
         */
        void showError(String error);
    }
}
