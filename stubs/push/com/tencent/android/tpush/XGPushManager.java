/*
 * Stand-in for XG push (com.tencent.android.tpush), a push service: registering gives this device
 * a token, and deliver hands a message to the app's receiver as the service would (a test or the
 * start runner calls it). onActivityStarted answers the notification that opened an activity.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_OPEN = "com.tencent.android.tpush.action.OPEN";
    static final String EXTRA_TYPE = "tpush.type";
    static final String EXTRA_TOKEN = "tpush.token";
    static final int TYPE_MESSAGE = 1;
    static final int TYPE_NOTIFICATION = 2;
    static final int TYPE_REGISTER = 3;

    private XGPushManager() {
    }

    public static void registerPush(Context context) {
        context.sendBroadcast(intent(context, TYPE_REGISTER).putExtra(EXTRA_TOKEN, UUID.randomUUID().toString()));
    }

    /** Delivers a message, shown as a notification when notification is true. */
    public static void deliver(Context context, String title, String content, String customContent, boolean notification) {
        context.sendBroadcast(intent(context, notification ? TYPE_NOTIFICATION : TYPE_MESSAGE)
                .putExtra(PushMessage.EXTRA_TITLE, title)
                .putExtra(PushMessage.EXTRA_CONTENT, content)
                .putExtra(PushMessage.EXTRA_CUSTOM_CONTENT, customContent));
    }

    /** The tapped notification that started the activity, or null when no notification did. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != TYPE_NOTIFICATION) return null;
        return new XGPushClickedResult(intent);
    }

    private static Intent intent(Context context, int type) {
        return new Intent(ACTION_PUSH_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_TYPE, type);
    }
}
