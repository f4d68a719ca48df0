package com.teltefen.mama.base.http;

/**
 * Hears the end of a request that HttpManager sent: its result, or the message resource of the
 * failure when no answer came, then onFinish either way.
 */
public interface HttpListener<T> {

    void onResponse(int what, Result<T> response);

    void onFailure(int what, int messageResId);

    void onFinish(int what);
}
