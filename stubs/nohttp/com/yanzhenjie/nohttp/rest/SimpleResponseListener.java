/*
 * Stand-in for NoHttp's SimpleResponseListener (com.yanzhenjie.nohttp.rest, not served): a listener
 * that does nothing unless overridden.
 */
package com.yanzhenjie.nohttp.rest;

public abstract class SimpleResponseListener<T> implements OnResponseListener<T> {

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
    }

    @Override
    public void onFailed(int what, Response<T> response) {
    }

    @Override
    public void onFinish(int what) {
    }
}
