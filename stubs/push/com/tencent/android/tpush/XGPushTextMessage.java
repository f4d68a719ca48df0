/*
 * Stand-in for XG push (com.tencent.android.tpush): a message for the app, not shown.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage extends PushMessage {

    XGPushTextMessage(Intent intent) {
        super(intent);
    }
}
