package com.teltefen.mama.base.http;

/**
 * A ResultCallback that receives its answer as a Result, for HttpManager's callers: the result,
 * or the message resource of the failure when no answer came, then onFinish either way. Override
 * what you need.
 */
public abstract class HttpListener<T> implements ResultCallback<T> {

    @Override
    public void onResponse(int what, ApiResponse<T> data) {
        onResponse(what, new Result<>(data));
    }

    public void onResponse(int what, Result<T> response) {
    }

    @Override
    public void onFailure(int what, int messageResId) {
    }

    @Override
    public void onFinish(int what) {
    }
}
