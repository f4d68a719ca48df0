/*
 * Stand-in for NoHttp's OnResponseListener (com.yanzhenjie.nohttp.rest, not served): called on the
 * main thread when a request starts, succeeds, fails and finishes.
 */
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
