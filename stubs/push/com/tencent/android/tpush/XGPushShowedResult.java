/*
 * Stand-in for XG push (com.tencent.android.tpush): a notification that was shown.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult extends PushMessage {

    XGPushShowedResult(Intent intent) {
        super(intent);
    }
}
