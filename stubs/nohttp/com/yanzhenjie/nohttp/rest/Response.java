/*
 * Stand-in for NoHttp's Response (com.yanzhenjie.nohttp.rest, not served): the outcome of a
 * request. RestResponse is its implementation.
 */
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {

    T get();

    boolean isSucceed();

    Exception getException();

    /** Whether the result was read from the cache. */
    boolean isFromCache();
}
