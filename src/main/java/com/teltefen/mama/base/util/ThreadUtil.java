/*
 * Runs work on a shared cached thread pool, which reuses idle threads and starts new ones when all
 * are busy, so tasks do not wait behind each other.
 */
package com.teltefen.mama.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 线程帮助类
 *
 */

public class ThreadUtil {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(Integer.MAX_VALUE);

    /**
     * 在后台线程中执行任务
     *
     * @param runnable Runnable
     */
    public static void runOnBackground(Runnable runnable) {
        executor.execute(runnable);
    }

}
