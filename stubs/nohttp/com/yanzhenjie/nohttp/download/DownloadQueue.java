/*
 * Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp.download, not served): runs downloads on its
 * own worker threads.
 */
package com.yanzhenjie.nohttp.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {

    private final ExecutorService executor;
    private final List<DownloadRequest> requests = new CopyOnWriteArrayList<>();

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-Download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        requests.add(request);
        executor.execute(() -> {
            request.download(what, listener);
            requests.remove(request);
        });
    }

    public void cancelAll() {
        for (DownloadRequest request : requests) request.cancel();
    }

    /** Cancels what is queued or running; the queue takes new downloads afterwards. */
    public void stop() {
        cancelAll();
    }
}
