/*
 * Stand-in for NoHttp's NetworkError (com.yanzhenjie.nohttp.error, not served): a request failed because
 * the network could not be reached.
 */
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
