package com.teltefen.mama.base.http;

import android.support.annotation.StringRes;

/**
 * @param <T> 实体类型
 */

public interface ResultCallback<T> {

    /**
     * 请求回调
     *
     * @param what 请求标识
     * @param data 返回数据
     */
    void onResponse(int what, ApiResponse<T> data);

    /**
     * 请求失败异常
     *
     * @param what         请求标识
     * @param messageResId 异常消息资源Id
     */
    void onFailure(int what, @StringRes int messageResId);

    /**
     * 请求完成
     *
     * @param what 请求标识
     */
    void onFinish(int what);
}
