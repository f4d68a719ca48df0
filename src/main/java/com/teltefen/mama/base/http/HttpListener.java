package com.teltefen.mama.base.http;

/**
 * Hears the end of a request that HttpManager sent: its result, or the message resource of the
 * failure when no answer came, then onFinish either way. Override what you need.
 */
public abstract class HttpListener<T> {

    public void onResponse(int what, Result<T> response) {
    }

    public void onFailure(int what, int messageResId) {
    }

    public void onFinish(int what) {
    }
}
