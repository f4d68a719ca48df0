package com.teltefen.mama.base.http;

import com.yanzhenjie.nohttp.Headers;

/**
 * @param <T> 实体类型
 */

public class ApiResponse<T> {

    /**
     * 是否成功
     */
    private boolean isSucceed;
    /**
     * 返回码是否来自缓存。
     */
    private boolean fromCache;
    /**
     * 响应头
     */
    private Headers headers;
    /**
     * 返回数据
     */
    private T data;
    /**
     * 返回码
     */
    private int responseCode;
    /**
     * 消息
     */
    private String message;

    /**
     * Package-private so only the request classes here create responses; fromCache is set later by
     * ResponseListener.
     */
    ApiResponse(boolean succeed, Headers headers, T data, int responseCode, String
            message) {
        this.isSucceed = succeed;
        this.headers = headers;
        this.data = data;
        this.responseCode = responseCode;
        this.message = message;

    }

    /**
     * 是否成功
     *
     * @return 返回码是否成功
     */
    public boolean isSucceed() {
        return isSucceed;
    }

    /**
     * 是否来自缓存。
     *
     * @param fromCache 是否来自缓存。
     */
    void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * 是否来自缓存。
     *
     * @return 来自缓存返回true，否则false。
     */
    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * 返回响应头
     *
     * @return 响应头
     */
    public Headers getHeaders() {
        return headers;
    }

    /**
     * 返回数据
     *
     * @return 返回数据
     */
    public T get() {
        // May be null on failure, and also on success when data was empty for a ParcelableRequest.
        return data;
    }

    /**
     * 返回码
     *
     * @return 返回码
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * 返回消息
     *
     * @return 返回消息
     */
    public String getMessage() {
        return message;
    }
}
