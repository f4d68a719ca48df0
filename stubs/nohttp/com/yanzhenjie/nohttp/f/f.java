/*
 * Stand-in for NoHttp's TimeoutError under its short name f (com.yanzhenjie.nohttp.f, not served).
 */
package com.yanzhenjie.nohttp.f;

import com.yanzhenjie.nohttp.error.TimeoutError;

public class f extends TimeoutError {

    public f(String message) {
        super(message);
    }
}
