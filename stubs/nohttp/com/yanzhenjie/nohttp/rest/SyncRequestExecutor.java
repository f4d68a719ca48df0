/*
 * Stand-in for NoHttp's SyncRequestExecutor (com.yanzhenjie.nohttp.rest, not served): runs a
 * request on the calling thread under its cache mode. The cache keeps each response's status,
 * headers and body in a file named by the MD5 of the cache key, in the application's cache folder.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.h.d;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Runs a request on the calling thread: ONLY_READ_CACHE is answered from the cache file, and every
 * other mode goes to the network and wraps the parsed result or the failure in a RestResponse.
 * This differs from NoHttp, where DEFAULT caches by the response's HTTP cache headers. Here
 * DEFAULT never touches the cache, and only REQUEST_NETWORK_FAILED_READ_CACHE writes an entry, for
 * any 2xx answer, whatever its Cache-Control or Expires say.
 */
public enum SyncRequestExecutor {

    INSTANCE;

    public <T> Response<T> execute(RestRequest<T> request) {
        CacheMode mode = request.getCacheMode();
        String key = request.getCacheKey();
        if (mode == CacheMode.ONLY_READ_CACHE) {
            Headers headers = new Headers();
            try {
                byte[] body = readCache(key, headers);
                return parse(request, headers, body, true);
            } catch (IOException e) {
                return new RestResponse<>(false, null, e);
            }
        }
        request.onPreExecute();
        Headers headers = new Headers();
        byte[] body;
        try {
            HttpURLConnection connection = request.connect(headers);
            body = BasicRequest.readBody(connection);
            connection.disconnect();
        } catch (Exception e) {
            if (mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
                try {
                    Headers cached = new Headers();
                    return parse(request, cached, readCache(key, cached), true);
                } catch (IOException ignored) {
                }
            }
            return new RestResponse<>(false, null, BasicRequest.error(e));
        }
        int code = headers.getResponseCode();
        if (mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && code >= 200 && code < 300) {
            writeCache(key, headers, body);
        }
        return parse(request, headers, body, false);
    }

    private static <T> RestResponse<T> parse(RestRequest<T> request, Headers headers, byte[] body, boolean fromCache) {
        try {
            return new RestResponse<>(fromCache, request.parseResponse(headers, body), null);
        } catch (Exception e) {
            return new RestResponse<>(fromCache, null, e);
        }
    }

    private static File cacheFile(String key) {
        File folder = NoHttp.getContext() != null ? new File(NoHttp.getContext().getCacheDir(), "nohttp")
                : new File(System.getProperty("java.io.tmpdir"), "nohttp");
        return new File(folder, d.cH(key));
    }

    private static synchronized byte[] readCache(String key, Headers headers) throws IOException {
        File file = cacheFile(key);
        if (!file.isFile()) throw new FileNotFoundException("No cache for " + key);
        try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
            headers.setResponseCode(input.readInt());
            for (int count = input.readInt(); count > 0; count--) headers.add(input.readUTF(), input.readUTF());
            byte[] body = new byte[input.readInt()];
            input.readFully(body);
            return body;
        }
    }

    private static synchronized void writeCache(String key, Headers headers, byte[] body) {
        File file = cacheFile(key);
        file.getParentFile().mkdirs();
        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(file))) {
            output.writeInt(headers.getResponseCode());
            int count = 0;
            for (List<String> values : headers.values()) count += values.size();
            output.writeInt(count);
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    output.writeUTF(header.getKey());
                    output.writeUTF(value);
                }
            }
            output.writeInt(body.length);
            output.write(body);
        } catch (IOException e) {
            file.delete();
        }
    }
}
