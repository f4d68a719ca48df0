/*
 * Stand-in for NoHttp's SyncRequestExecutor (com.yanzhenjie.nohttp.rest, not served): runs a
 * request on the calling thread, through g.o.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.g.j;
import com.yanzhenjie.nohttp.g.k;
import com.yanzhenjie.nohttp.g.o;

public enum SyncRequestExecutor {

    INSTANCE;

    public <T> j<T> execute(k<T> request) {
        return o.INSTANCE.b(request);
    }
}
