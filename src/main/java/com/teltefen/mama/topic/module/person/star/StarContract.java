/*
 * Sets out both directions of the star screen. The activity starts loads through Presenter, and
 * the presenter reports lists, paging state and errors back through View2.
 */
package com.teltefen.mama.topic.module.person.star;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class StarContract {

    public interface Presenter extends BasePresenter {
        /**
         * 加载关注列表
         */
        void loadStars(boolean isRefresh);

        /**
         * These single-user lookups return their result to the caller's callback, not to View2.
         */
        void loadFocusedUsers(String userId, SimpleResultCallback<FocusedUser> listener);

        void loadUserNames(String userId, SimpleResultCallback<String> listener);
    }

    public interface View2 extends BaseView {

        /**
         * 显示关注列表
         */
        void showStars(List<Star> list, boolean isRefresh);

        void hideRefreshing();

        /**
         * The presenter computes both flags from the response's item list and its page data.
         */
        void showLoadMoreState(boolean isEmpty, boolean hasMore);

        /**
         * 显示网络请求错误信息
         *
         * @param resId 错误信息
         */
        void showErrorRes(@StringRes int resId);

        /**
         * 显示网络请求错误信息
         *
         * @param message 错误信息
         */
        void showErrorMessage(String message);

    }

}
