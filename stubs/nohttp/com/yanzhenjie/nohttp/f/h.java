/*
 * Stand-in for NoHttp's UnKnownHostError under its short name h (com.yanzhenjie.nohttp.f, not served).
 */
package com.yanzhenjie.nohttp.f;

import com.yanzhenjie.nohttp.error.UnKnownHostError;

public class h extends UnKnownHostError {

    public h(String message) {
        super(message);
    }
}
