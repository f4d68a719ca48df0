/*
 * Places a phone call at once with ACTION_CALL, without first showing the dialer; dial and
 * callPhone only forward to call.
 */
package com.teltefen.mama.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls a number; the callers have asked for the CALL_PHONE permission first.
 */
public class PhoneDialer {

    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // NEW_TASK lets the call start from a Context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dial(Context context, String phone) {
        call(context, phone);
    }

    public static void callPhone(Context context, String phone) {
        call(context, phone);
    }
}
