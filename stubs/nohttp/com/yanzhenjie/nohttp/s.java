/*
 * Stand-in for NoHttp's RequestMethod under its short name s (com.yanzhenjie.nohttp, not served):
 * each constant is RequestMethod's, so either name may be passed where the other is asked for.
 */
package com.yanzhenjie.nohttp;

public interface s {

    RequestMethod GET = RequestMethod.GET;
    RequestMethod POST = RequestMethod.POST;
    RequestMethod PUT = RequestMethod.PUT;
    RequestMethod DELETE = RequestMethod.DELETE;
    RequestMethod HEAD = RequestMethod.HEAD;
    RequestMethod PATCH = RequestMethod.PATCH;
    RequestMethod OPTIONS = RequestMethod.OPTIONS;
    RequestMethod TRACE = RequestMethod.TRACE;
}
