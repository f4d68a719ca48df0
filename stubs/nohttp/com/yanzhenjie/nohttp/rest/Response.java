/*
 * Stand-in for NoHttp's Response (com.yanzhenjie.nohttp.rest, not served): the outcome of a
 * request. g.j is its implementation.
 */
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {

    T get();

    boolean isSucceed();

    Exception getException();
}
