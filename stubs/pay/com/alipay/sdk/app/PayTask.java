/*
 * Stand-in for Alipay's pay SDK (com.alipay.sdk.app.PayTask), a billing service: no payment can
 * be made here, so every attempt ends unpaid, as a cancelled payment (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks as the real task does until the payment ends; here it ends unpaid at once. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
