/*
 * Stand-in for AMap's search services (com.amap.api.services), a server: asks the place data of
 * the backend stand-in (its /amap paths, at the host of the system property mama.host) on a
 * background thread and answers on the main thread, with AMapException.CODE_AMAP_SUCCESS or a
 * failure code.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class Places {

    /** The code of an answer that could not be had (no server, a refusal). */
    public static final int CODE_FAILURE = 1802;

    public interface Answer {
        void onAnswer(Object data, int code);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Places() {
    }

    public static void ask(final String path, final Map<String, Object> params, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object data = null;
                int code = CODE_FAILURE;
                try {
                    StringBuilder url = new StringBuilder(System.getProperty("mama.host", "http://127.0.0.1:8360"))
                            .append("/amap/").append(path).append('?');
                    for (Map.Entry<String, Object> e : params.entrySet()) {
                        url.append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        JSONObject envelope = JSON.parseObject(out.toString("UTF-8"));
                        if (envelope.getBooleanValue("success")) {
                            data = envelope.get("data");
                            code = AMapException.CODE_AMAP_SUCCESS;
                        }
                    }
                } catch (Exception ignored) {
                    // No answer: the listener gets the failure code.
                }
                final Object result = data;
                final int resultCode = code;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(result, resultCode);
                    }
                });
            }
        }, "Places").start();
    }
}
