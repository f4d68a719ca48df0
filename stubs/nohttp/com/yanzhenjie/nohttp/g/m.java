/*
 * Stand-in for NoHttp's SimpleResponseListener (com.yanzhenjie.nohttp.g, not served): a listener
 * that does nothing unless overridden.
 */
package com.yanzhenjie.nohttp.g;

public abstract class m<T> implements e<T> {

    @Override
    public void dD(int what) {
    }

    @Override
    public void a(int what, j<T> response) {
    }

    @Override
    public void b(int what, j<T> response) {
    }

    @Override
    public void dE(int what) {
    }
}
