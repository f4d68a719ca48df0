/*
 * Stand-in for NoHttp's OnResponseListener (com.yanzhenjie.nohttp.g, not served): called on the
 * main thread when a request starts, succeeds, fails and finishes.
 */
package com.yanzhenjie.nohttp.g;

public interface e<T> {

    void dD(int what);

    void a(int what, j<T> response);

    void b(int what, j<T> response);

    void dE(int what);
}
