/*
 * Pairs the view and presenter interfaces of the settings screen, so the activity and the
 * presenter know each other only through these methods. The view side exposes what the presenter
 * may change on screen. The presenter side exposes one action per settings row, plus setup,
 * activity-result handling and the teardown inherited from BasePresenter.
 */
package com.teltefen.mama.mine.setting;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.content.Intent;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;

/**
 * 设置模块
 */
public class SettingContract {
    public interface SettingView extends BaseView {
        /**
         * 设置退出登录按钮的可见性
         *
         * @param visible 退出按钮显示与否
         */
        void setSignOutVisible(boolean visible);

        /**
         * 设置清除缓存文本
         *
         * @param cacheText 清除缓存文本
         */
        void setCacheText(String cacheText);

        /**
         * Receives the text shown in the version row; the presenter calls it together with
         * setCacheText once the cache size is ready.
         */
        void setVersion(String text);

        /**
         * 结束页面
         */
        void finishPage();

        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * Needed where an Activity rather than a plain context is required, such as opening the
         * login page for a result.
         */
        void showCacheMessage(String text);

        void showCacheMessageRes(@StringRes int resId);

        Activity getActivity();
    }

    public interface SettingPresenter extends BasePresenter {
        /**
         * 初始化
         */
        void initialize();

        /**
         * 打开消息设置
         */
        void openMessage();

        /**
         * 打开隐私设置
         */
        void openPrivacy();

        /**
         * 打开客服电话
         */
        void callCustomerService();

        /**
         * 清理缓存
         */
        void clearCache();

        /**
         * 打开用户协议
         */
        void openProtocol();

        /**
         * 打开关于我们
         */
        void openAbout();

        /**
         * 评分
         */
        void rateApp();

        /**
         * 检查更新
         */
        void checkUpgrade();


        /**
         * 确认退出登录
         */
        void confirmSignOut();

        /**
         * 处理收到的结果
         *
         * @param requestCode 请求码
         * @param resultCode  响应码
         * @return 是否收到有用事件
         */
        boolean onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Called from the account row, and also from onActivityResult after a login returns
         * RESULT_OK.
         */
        void openAccount();
    }
}
