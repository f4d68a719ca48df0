/*
 * Stand-in for XG push (com.tencent.android.tpush): a notification that was tapped.
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends PushMessage {

    XGPushClickedResult(Intent intent) {
        super(intent);
    }
}
