/*
 * Stand-in for NoHttp's NetworkError under its short name a_2 (com.yanzhenjie.nohttp.f, not served).
 */
package com.yanzhenjie.nohttp.f;

import com.yanzhenjie.nohttp.error.NetworkError;

public class a_2 extends NetworkError {

    public a_2(String message) {
        super(message);
    }
}
