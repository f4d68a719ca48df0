/*
 * Stand-in for NoHttp's OkHttp holder under its short name t (com.yanzhenjie.nohttp, not served):
 * sR is the one instance, sS the OkHttp 3.9.0 client that it shares.
 */
package com.yanzhenjie.nohttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class t {

    private static final t INSTANCE = new t();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static t sR() {
        return INSTANCE;
    }

    public OkHttpClient sS() {
        return client;
    }
}
