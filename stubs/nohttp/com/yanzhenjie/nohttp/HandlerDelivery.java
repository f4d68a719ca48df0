/*
 * Stand-in for NoHttp's HandlerDelivery (com.yanzhenjie.nohttp, not served): posts work to the
 * main thread through one Handler on the main Looper; request results are delivered through it.
 */
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

public class HandlerDelivery {

    private static HandlerDelivery instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected HandlerDelivery() {
    }

    public static synchronized HandlerDelivery getInstance() {
        if (instance == null) instance = new HandlerDelivery();
        return instance;
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public boolean postAtTime(Runnable r, long uptimeMillis) {
        return handler.postAtTime(r, uptimeMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
