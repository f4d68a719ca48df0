/*
 * Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp.e, not served): runs downloads on its
 * own worker threads.
 */
package com.yanzhenjie.nohttp.e;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {

    private final ExecutorService executor;
    private final List<d> requests = new CopyOnWriteArrayList<>();

    public c_2(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-Download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void a(final int what, final d request, final b_2 listener) {
        requests.add(request);
        executor.execute(() -> {
            request.download(what, listener);
            requests.remove(request);
        });
    }

    public void cancelAll() {
        for (d request : requests) request.cancel();
    }

    /** Cancels what is queued or running; the queue takes new downloads afterwards. */
    public void stop() {
        cancelAll();
    }
}
