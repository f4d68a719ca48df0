/*
 * Stand-in for XG push (com.tencent.android.tpush): the receiver that the app extends and the
 * manifest registers for ACTION_PUSH_MESSAGE. A message is handed to onTextMessage; a notification
 * is shown (a tap opens the activity of this package that handles ACTION_OPEN, else the launcher,
 * with the message) and handed to onNotifactionShowedResult; a registration to onRegisterResult.
 */
package com.tencent.android.tpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    /**
     * Only register, notification and message broadcasts are handled. onUnregisterResult,
     * onSetTagResult, onDeleteTagResult and onNotifactionClickedResult are never called here,
     * whereas XG calls the last when a notification is tapped. Here a tap opens an activity with
     * the message's extras instead.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra(XGPushManager.EXTRA_TYPE, XGPushManager.TYPE_MESSAGE)) {
            case XGPushManager.TYPE_REGISTER:
                // errorCode is always 0 here, while the XG service reports a nonzero code when
                // registration fails.
                onRegisterResult(context, 0, new XGPushRegisterResult(intent.getStringExtra(XGPushManager.EXTRA_TOKEN)));
                break;
            case XGPushManager.TYPE_NOTIFICATION:
                showNotification(context, intent);
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
                break;
            default:
                onTextMessage(context, new XGPushTextMessage(intent));
                break;
        }
    }

    private static void showNotification(Context context, Intent message) {
        Intent open = new Intent(XGPushManager.ACTION_OPEN).setPackage(context.getPackageName());
        if (context.getPackageManager().resolveActivity(open, 0) == null) {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        open.putExtras(message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, "push") : new android.app.Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getStringExtra(PushMessage.EXTRA_TITLE))
                .setContentText(message.getStringExtra(PushMessage.EXTRA_CONTENT))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
