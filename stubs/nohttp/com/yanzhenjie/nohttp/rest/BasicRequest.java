/*
 * Stand-in for NoHttp's BasicRequest (com.yanzhenjie.nohttp.rest, not served): a URL, a method,
 * headers and parameters, sent over HttpURLConnection. Parameters go into the query for GET, HEAD,
 * OPTIONS and TRACE, and into a form-encoded body for POST, PUT, PATCH and DELETE.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.tools.IOUtils;
import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.w;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class BasicRequest<T extends BasicRequest> {

    private String url;
    private final RequestMethod method;
    private final Headers headers = new Headers();
    private final MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private Object tag;
    private Object cancelSign;
    private volatile boolean canceled;

    public BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** Appends a segment to the URL's path. */
    public T path(String segment) {
        url = url + (url.endsWith("/") ? "" : "/") + segment;
        return (T) this;
    }

    public T add(String key, String value) {
        if (value != null) params.add(key, value);
        return (T) this;
    }

    public T add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public T add(String key, long value) {
        return add(key, Long.toString(value));
    }

    public T add(String key, double value) {
        return add(key, Double.toString(value));
    }

    public T add(String key, float value) {
        return add(key, Float.toString(value));
    }

    public T add(String key, boolean value) {
        return add(key, Boolean.toString(value));
    }

    /** Adds each entry by its text. */
    public T add(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                if (entry.getValue() != null) add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return (T) this;
    }

    /** Replaces the values of a parameter by one value. */
    public T set(String key, String value) {
        if (value != null) params.set(key, value);
        return (T) this;
    }

    public MultiValueMap<String, Object> getParamKeyValues() {
        return params;
    }

    public T addHeader(String key, String value) {
        headers.add(key, value);
        return (T) this;
    }

    public T setHeader(String key, String value) {
        headers.set(key, value);
        return (T) this;
    }

    public T setAccept(String accept) {
        return setHeader("Accept", accept);
    }

    public T setConnectTimeout(int millis) {
        connectTimeout = millis;
        return (T) this;
    }

    public T setReadTimeout(int millis) {
        readTimeout = millis;
        return (T) this;
    }

    public T setTag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public Object getTag() {
        return tag;
    }

    /** Marks the request as one of a group (a screen's, say) that is canceled together. */
    public T setCancelSign(Object sign) {
        // The sign is only stored, and nothing in this stub reads it, so it groups nothing. In
        // NoHttp, RequestQueue.cancelBySign cancels every request that carries the sign.
        cancelSign = sign;
        return (T) this;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Runs on the worker thread just before the request is sent. */
    public void onPreExecute() {
    }

    /** The URL with the query, for methods that send their parameters in it. */
    protected String buildUrl() {
        String query = method.allowRequestBody() ? "" : encodeParams();
        if (query.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private String encodeParams() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                for (Object value : entry.getValue()) {
                    if (builder.length() > 0) builder.append('&');
                    builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    /**
     * Sends the request and returns the connection with the response waiting; response holds its
     * code and headers afterwards. HttpURLConnection knows no PATCH: it goes as POST with
     * X-HTTP-Method-Override.
     */
    protected HttpURLConnection connect(Headers response) throws IOException {
        URL target = new URL(buildUrl());
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setInstanceFollowRedirects(true);
        connection.setUseCaches(false);
        if (method == RequestMethod.PATCH) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        } else {
            connection.setRequestMethod(method.name());
        }
        connection.setRequestProperty("User-Agent", w.sU());
        URI uri = URI.create(target.toString());
        for (Map.Entry<String, List<String>> cookie : NoHttp.sP().get(uri, headers).entrySet()) {
            for (String value : cookie.getValue()) connection.addRequestProperty(cookie.getKey(), value);
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            for (String value : header.getValue()) connection.addRequestProperty(header.getKey(), value);
        }
        if (method.allowRequestBody()) {
            byte[] body = encodeParams().getBytes("UTF-8");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream output = connection.getOutputStream()) {
                output.write(body);
            }
        }
        response.setResponseCode(connection.getResponseCode());
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() == null) continue;
            for (String value : header.getValue()) response.add(header.getKey(), value);
        }
        NoHttp.sP().put(uri, connection.getHeaderFields());
        return connection;
    }

    /** The body of the response, from the error stream when the status is 400 or more. */
    protected static InputStream bodyStream(HttpURLConnection connection) throws IOException {
        InputStream stream = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return stream != null ? stream : new java.io.ByteArrayInputStream(new byte[0]);
    }

    protected static byte[] readBody(HttpURLConnection connection) throws IOException {
        try (InputStream input = bodyStream(connection)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            IOUtils.c(input, output);
            return output.toByteArray();
        }
    }

    /** The library's exception for a failure of the transport. */
    protected static Exception error(Exception e) {
        if (e instanceof SocketTimeoutException) return new TimeoutError(e.toString());
        if (e instanceof UnknownHostException) return new UnKnownHostError(e.toString());
        if (e instanceof MalformedURLException) return new URLError(e.toString());
        if (e instanceof IOException) return new NetworkError(e.toString());
        return e;
    }
}
