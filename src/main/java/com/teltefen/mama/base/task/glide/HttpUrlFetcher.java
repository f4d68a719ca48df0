package com.teltefen.mama.base.task.glide;

import b.aa;
import b.ab;
import b.y;

import com.bumptech.glide.k;
import com.bumptech.glide.load.a.c_2;
import com.bumptech.glide.load.c.d;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.t;
import com.yanzhenjie.nohttp.w;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches image streams over HTTP for Glide.
 */
public class HttpUrlFetcher implements c_2 {

    private final d glideUrl;
    private ab mResponseBody;
    private InputStream stream;

    public HttpUrlFetcher(d glideUrl) {
        this.glideUrl = glideUrl;
    }

    @Override
    public InputStream e(k priority) throws IOException {
        return fetchStream(priority);
    }

    public InputStream fetchStream(k priority) throws IOException {
        y request = new y.a_2().hj(glideUrl.dB())
                .aF("Accept", "application/json,application/xml,application/xhtml+xml,text/html;q=0.9,image/webp,*/*;q=0.8")
                .aF("Accept-Encoding", "gzip, deflate")
                .aF("User-Agent", w.sU())
                .aF("Connection", "keep-alive")
                .Jx();

        aa response = t.sR().sS().b(request).Ic();
        // Only a successful response yields a stream; anything else throws with the code and URL.
        if (response.JA()) {
            mResponseBody = response.JB();
            long contentLength = mResponseBody.contentLength();
            // Wraps the body stream with the content length, so the declared length is checked
            // against the data read.
            stream = com.bumptech.glide.i.b_2.a(mResponseBody.byteStream(), contentLength);
            return this.stream;
        } else {
            IOException e = new IOException(
                    "Glide load image error, response code: " + response.Jz() + ", Url: " + glideUrl.dB());
            ab errorBody = response.JB();
            if (errorBody != null) {
                errorBody.close();
            }
            Logger.e(e);
            throw e;
        }
    }

    @Override
    public void cleanup() {
        // The stream is closed before the response body it was read from.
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
        // The cache key comes from the URL model, so equal keys share cached images.
        return glideUrl.dD();
    }

    @Override
    public void cancel() {

    }
}
