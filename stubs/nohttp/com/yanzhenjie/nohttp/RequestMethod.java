/*
 * Stand-in for NoHttp's RequestMethod (com.yanzhenjie.nohttp, not served): the HTTP methods a
 * request may use.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {

    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE;

    /** Whether the parameters go into the body rather than into the query. */
    public boolean allowRequestBody() {
        return this == POST || this == PUT || this == PATCH || this == DELETE;
    }
}
