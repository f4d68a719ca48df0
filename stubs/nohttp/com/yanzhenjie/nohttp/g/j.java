/*
 * Stand-in for NoHttp's Response under its short name j (com.yanzhenjie.nohttp.g, not served): the
 * outcome of a request, its parsed result or the exception that stopped it.
 */
package com.yanzhenjie.nohttp.g;

import com.yanzhenjie.nohttp.rest.Response;

public class j<T> implements Response<T> {

    private final boolean fromCache;
    private final T result;
    private final Exception exception;

    j(boolean fromCache, T result, Exception exception) {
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

    /** Whether the result was read from the cache. */
    public boolean tz() {
        return fromCache;
    }
}
