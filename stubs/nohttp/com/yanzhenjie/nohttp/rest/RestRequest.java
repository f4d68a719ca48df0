/*
 * Stand-in for NoHttp's RestRequest (com.yanzhenjie.nohttp.rest, not served): a request whose
 * response body is parsed into a result, with the cache key and mode it is run under.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public abstract class RestRequest<Result> extends BasicRequest<RestRequest<Result>> {

    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;

    public RestRequest(String url, RequestMethod method) {
        super(url, method);
    }

    public RestRequest<Result> setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /** The key given, else the URL with its query. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : buildUrl();
    }

    public RestRequest<Result> setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Parses the response; runs on the worker thread. */
    public abstract Result parseResponse(Headers responseHeaders, byte[] responseBody);
}
