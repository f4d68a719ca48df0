/*
 * Stand-in for NoHttp's URLError (com.yanzhenjie.nohttp.error, not served): a request failed because
 * the URL is malformed.
 */
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
