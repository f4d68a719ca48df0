/*
 * Stand-in for NoHttp's UnKnownHostError (com.yanzhenjie.nohttp.error, not served): a request failed because
 * the host name did not resolve.
 */
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
