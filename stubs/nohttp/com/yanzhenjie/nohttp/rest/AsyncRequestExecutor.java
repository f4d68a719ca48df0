/*
 * Stand-in for NoHttp's AsyncRequestExecutor (com.yanzhenjie.nohttp.rest, not served): runs requests
 * on worker threads and delivers start, result and finish to the listener on the main thread.
 * A request canceled before its result arrives gets no more calls.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.HandlerDelivery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum AsyncRequestExecutor {

    INSTANCE;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });

    public <T> void execute(final int what, final RestRequest<T> request, final OnResponseListener<T> listener) {
        final HandlerDelivery delivery = HandlerDelivery.getInstance();
        executor.execute(() -> {
            if (request.isCanceled()) return;
            if (listener != null) delivery.post(() -> listener.onStart(what));
            final Response<T> response = SyncRequestExecutor.INSTANCE.execute(request);
            if (listener == null) return;
            delivery.post(() -> {
                if (request.isCanceled()) return;
                if (response.isSucceed()) listener.onSucceed(what, response);
                else listener.onFailed(what, response);
                listener.onFinish(what);
            });
        });
    }
}
