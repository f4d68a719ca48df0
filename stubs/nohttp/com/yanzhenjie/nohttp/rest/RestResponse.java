/*
 * Stand-in for NoHttp's RestResponse (com.yanzhenjie.nohttp.rest, not served): the outcome of a
 * request, its parsed result or the exception that stopped it.
 */
package com.yanzhenjie.nohttp.rest;

public class RestResponse<T> implements Response<T> {

    private final boolean fromCache;
    private final T result;
    private final Exception exception;

    RestResponse(boolean fromCache, T result, Exception exception) {
        this.fromCache = fromCache;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public boolean isSucceed() {
        return exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public boolean isFromCache() {
        return fromCache;
    }
}
