package com.teltefen.mama.base;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.teltefen.mama.base.http.ApiRequest;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ResponseListener;
import com.teltefen.mama.base.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a presenter's requests and hands their results to its callbacks on the main thread.
 * release() cancels what is still running and drops the callbacks that have not come yet, so no
 * result reaches a screen that has gone. "what" tells the requests of one callback apart; a
 * loading dialog shows while the request runs when isLoading is true.
 */
public class RequestManager {

    private final List<ApiRequest<?>> requests = new ArrayList<>();
    private boolean released;

    public RequestManager() {
    }

    /**
     * @param threadPoolSize how many requests the presenter means to run at once; the shared
     *                       executor runs them all.
     */
    public RequestManager(int threadPoolSize) {
    }

    public <T> void enqueue(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback, boolean isLoading) {
        if (released) return;
        requests.add(request);
        AsyncRequestExecutor.INSTANCE.execute(what, request, new ResponseListener<>(context, new Guard<>(request, callback), isLoading));
    }

    public <T> void enqueue(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback) {
        enqueue(what, context, request, callback, false);
    }

    public <T> void enqueue(Context context, ApiRequest<T> request, ResultCallback<T> callback) {
        enqueue(0, context, request, callback, false);
    }

    public <T> void execute(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback, boolean isLoading) {
        enqueue(what, context, request, callback, isLoading);
    }

    public <T> void execute(Context context, ApiRequest<T> request, ResultCallback<T> callback) {
        enqueue(0, context, request, callback, false);
    }

    public <T> void add(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback, boolean isLoading) {
        enqueue(what, context, request, callback, isLoading);
    }

    public <T> void add(Context context, ApiRequest<T> request, ResultCallback<T> callback) {
        enqueue(0, context, request, callback, false);
    }

    public <T> void request(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback, boolean isLoading) {
        enqueue(what, context, request, callback, isLoading);
    }

    public <T> void request(Context context, ApiRequest<T> request, ResultCallback<T> callback) {
        enqueue(0, context, request, callback, false);
    }

    public <T> void addRequest(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback, boolean isLoading) {
        enqueue(what, context, request, callback, isLoading);
    }

    public <T> void addSimpleRequest(Context context, ApiRequest<T> request, ResultCallback<T> callback) {
        enqueue(0, context, request, callback, false);
    }

    public <T> void addTextRequest(Context context, ApiRequest<T> request, ResultCallback<T> callback) {
        enqueue(0, context, request, callback, false);
    }

    public <T> void executeRequest(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback, boolean isLoading) {
        enqueue(what, context, request, callback, isLoading);
    }

    public <T> void executeWithWhat(int what, Context context, ApiRequest<T> request, ResultCallback<T> callback, boolean isLoading) {
        enqueue(what, context, request, callback, isLoading);
    }

    /**
     * Cancels the requests still running; their callbacks, and those of finished requests whose
     * results are still on the way, are not called any more.
     */
    public void release() {
        released = true;
        for (ApiRequest<?> request : requests) {
            request.cancel();
        }
        requests.clear();
    }

    /**
     * Passes a result on while the manager is not released, and forgets the request when it ends.
     */
    private class Guard<T> implements ResultCallback<T> {

        private final ApiRequest<T> request;
        private final ResultCallback<T> callback;

        Guard(ApiRequest<T> request, ResultCallback<T> callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void onResponse(int what, ApiResponse<T> data) {
            if (!released && callback != null) callback.onResponse(what, data);
        }

        @Override
        public void onFailure(int what, int messageResId) {
            if (!released && callback != null) callback.onFailure(what, messageResId);
        }

        @Override
        public void onFinish(int what) {
            requests.remove(request);
            if (!released && callback != null) callback.onFinish(what);
        }
    }
}
