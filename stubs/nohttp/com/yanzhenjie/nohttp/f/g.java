/*
 * Stand-in for NoHttp's URLError under its short name g (com.yanzhenjie.nohttp.f, not served).
 */
package com.yanzhenjie.nohttp.f;

import com.yanzhenjie.nohttp.error.URLError;

public class g extends URLError {

    public g(String message) {
        super(message);
    }
}
