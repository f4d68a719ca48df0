/*
 * Delivers push messages through XGPushManager.deliver and detects them from debug lines logged
 * under the NoHttp tag. The first message is checked by its logged text form. The second message
 * passes true as the last argument and is checked by a showed-result log line. It is also checked
 * by there being one notification in the notification manager.
 */
package com.teltefen.mama.host;

import android.app.Application;
import android.app.NotificationManager;
import android.util.Log;

import com.teltefen.mama.Waits;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Returns true when any debug-level entry under the NoHttp tag contains the given text;
     * entries at other levels or under other tags are ignored.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NoHttp")) {
            if (item.type == Log.DEBUG && item.msg.contains(text)) return true;
        }
        return false;
    }

    /**
     * A message reaches the app's receiver; a notification is shown and reaches it too (its tap is
     * start's PushFlowTest).
     */
    @Test
    public void deliveredMessagesReachTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        XGPushManager.deliver(app, "title", "hello", "{\"cmd\":\"url\"}", false);
        // Delivery is asynchronous, so the log is polled until the receiver's line appears.
        Waits.until(() -> logged("XGPushTextMessage [title=title, content=hello, customContent={\"cmd\":\"url\"}]"));

        XGPushManager.deliver(app, "sale", "today", "{\"cmd\":\"custom-80002\"}", true);
        Waits.until(() -> logged("XGPushShowedResult [title=sale"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Exactly one notification is present, so the first message, delivered with false, posted
        // none.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
