/*
 * Fetches one image URL for Glide over OkHttp and returns the body as a stream that knows its
 * content length. loadData makes a blocking request. On success, the body and stream are kept in
 * fields so cleanup can close them once Glide has read the data. On an unsuccessful status, the
 * body is closed and an IOException is logged and thrown. getId returns the URL's cache key.
 */
package com.teltefen.mama.base.task.glide;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.yanzhenjie.nohttp.Logger;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.yanzhenjie.nohttp.t;
import com.yanzhenjie.nohttp.w;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches image streams over HTTP for Glide.
 */
public class HttpUrlFetcher implements DataFetcher {

    private final GlideUrl glideUrl;
    private ResponseBody mResponseBody;
    private InputStream stream;

    public HttpUrlFetcher(GlideUrl glideUrl) {
        this.glideUrl = glideUrl;
    }

    @Override
    public InputStream loadData(Priority priority) throws IOException {
        return fetchStream(priority);
    }

    public InputStream fetchStream(Priority priority) throws IOException {
        Request request = new Request.Builder().url(glideUrl.toStringUrl())
                .addHeader("Accept", "application/json,application/xml,application/xhtml+xml,text/html;q=0.9,image/webp,*/*;q=0.8")
                .addHeader("Accept-Encoding", "gzip, deflate")
                .addHeader("User-Agent", w.sU())
                .addHeader("Connection", "keep-alive")
                .build();

        // execute blocks the calling thread until the response arrives or an IOException is
        // thrown.
        Response response = t.sR().sS().newCall(request).execute();
        if (response.isSuccessful()) {
            mResponseBody = response.body();
            long contentLength = mResponseBody.contentLength();
            // contentLength is -1 when the server sends no length; the wrapped stream carries that
            // value along with the bytes.
            stream = ContentLengthInputStream.obtain(mResponseBody.byteStream(), contentLength);
            return this.stream;
        } else {
            // Any status outside 200 to 299 lands here, and the message records the code and URL,
            // for example a 404.
            IOException e = new IOException(
                    "Glide load image error, response code: " + response.code() + ", Url: " + glideUrl.toStringUrl());
            ResponseBody errorBody = response.body();
            if (errorBody != null) {
                errorBody.close();
            }
            Logger.e(e);
            throw e;
        }
    }

    @Override
    public void cleanup() {
        // Both fields are null if loadData failed or never ran. The stream is closed before the
        // body, and each close error is ignored so the other close still runs.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }

        if (mResponseBody != null) {
            try {
                mResponseBody.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getId() {
        return glideUrl.getCacheKey();
    }

    @Override
    public void cancel() {

    }
}
