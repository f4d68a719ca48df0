/*
 * Stand-in for NoHttp's Headers under its short name f_2 (com.yanzhenjie.nohttp, not served): the
 * response headers that requests are parsed with.
 */
package com.yanzhenjie.nohttp;

public class f_2 extends Headers {
}
