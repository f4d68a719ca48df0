package com.teltefen.mama.base;

import android.content.Context;

import com.teltefen.mama.base.http.ApiRequest;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.HttpListener;
import com.teltefen.mama.base.http.Result;
import com.teltefen.mama.base.http.ResultCallback;

/**
 * A RequestManager for callers that listen with an HttpListener; its results come as Result.
 */
public class HttpManager extends RequestManager {

    public <T> void request(int what, Context context, ApiRequest<T> request, final HttpListener<T> listener, boolean isLoading) {
        enqueue(what, context, request, listener == null ? null : new ResultCallback<T>() {
            @Override
            public void onResponse(int what, ApiResponse<T> data) {
                listener.onResponse(what, new Result<>(data));
            }

            @Override
            public void onFailure(int what, int messageResId) {
                listener.onFailure(what, messageResId);
            }

            @Override
            public void onFinish(int what) {
                listener.onFinish(what);
            }
        }, isLoading);
    }
}
