/*
 * Stand-in for NoHttp's AsyncRequestExecutor (com.yanzhenjie.nohttp.g, not served): runs requests
 * on worker threads and delivers start, result and finish to the listener on the main thread.
 * A request canceled before its result arrives gets no more calls.
 */
package com.yanzhenjie.nohttp.g;

import com.yanzhenjie.nohttp.HandlerDelivery;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum a_2 {

    INSTANCE;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });

    public <T> void a(final int what, final k<T> request, final e<T> listener) {
        final HandlerDelivery delivery = HandlerDelivery.getInstance();
        executor.execute(() -> {
            if (request.isCanceled()) return;
            if (listener != null) delivery.post(() -> listener.dD(what));
            final j<T> response = o.INSTANCE.b(request);
            if (listener == null) return;
            delivery.post(() -> {
                if (request.isCanceled()) return;
                if (response.isSucceed()) listener.a(what, response);
                else listener.b(what, response);
                listener.dE(what);
            });
        });
    }
}
