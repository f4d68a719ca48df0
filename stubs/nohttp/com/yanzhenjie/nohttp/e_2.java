/*
 * Stand-in for NoHttp's HandlerDelivery under its short name e_2 (com.yanzhenjie.nohttp, not
 * served).
 */
package com.yanzhenjie.nohttp;

public class e_2 extends HandlerDelivery {

    public static HandlerDelivery sE() {
        return getInstance();
    }
}
