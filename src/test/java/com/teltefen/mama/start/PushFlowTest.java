/*
 * Robolectric tests of the path a push message takes through the app. XGPushManager.deliver posts
 * a notification, and its content intent opens HandleActivity, which starts WelcomeActivity with
 * the message under KEY_PUSH_MESSAGE. A launcher given that extra hands it to MessageDispatcher,
 * and a url command opens the browser at the message's action. Messages with no command, or that
 * are not JSON, must start nothing. tearDown lets the launcher's snackbars run out so they do not
 * reach the next test.
 */
package com.teltefen.mama.start;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teltefen.mama.Waits;
import com.teltefen.mama.browse.BrowseActivity;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.launcher.MessageDispatcher;
import com.teltefen.mama.push.HandleActivity;
import com.teltefen.mama.splash.WelcomeActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {

    /**
     * A system message whose url command names, as its action, the address that the browser must
     * receive.
     */
    private static final String URL_MESSAGE = "{\"function\":\"system\",\"cmd\":\"url\",\"action\":\"http://127.0.0.1/site/mobile/help\"}";

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void tearDown() {
        // The launcher's tabs' messages (snackbars, one at a time for the whole process) run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** A tapped push notification starts the app with its message, which opens the screen it names. */
    @Test
    public void tappedNotificationOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        XGPushManager.deliver(app, "活动", "新人礼包", URL_MESSAGE, true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, and exactly one is expected.
        Waits.until(() -> shadowOf(manager).getAllNotifications().size() == 1);
        // The intent saved in the notification's PendingIntent is what a tap would send.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        HandleActivity handle = Robolectric.buildActivity(HandleActivity.class, tap).setup().get();
        Intent welcome = shadowOf(handle).getNextStartedActivity();
        // The welcome start may be queued on the handle screen or on the application, so both
        // queues are checked.
        if (welcome == null) welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(URL_MESSAGE, welcome.getStringExtra("KEY_PUSH_MESSAGE"));

        // The welcome screen hands the message on to the launcher, which dispatches it.
        Robolectric.buildActivity(LauncherActivity.class,
                new Intent(app, LauncherActivity.class).putExtra("KEY_PUSH_MESSAGE", welcome.getStringExtra("KEY_PUSH_MESSAGE"))).setup();
        // The launcher dispatches the message during setup, so the browser start is already queued
        // without idling.
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("http://127.0.0.1/site/mobile/help", browse.getStringExtra("KEY_BROWSE_TARGET_URL"));
    }

    /** A message without a command, or that is no JSON, opens nothing. */
    @Test
    public void messageWithoutCommandOpensNothing() {
        // The first message has no cmd, and the second cannot be parsed; neither call may start
        // anything or throw.
        MessageDispatcher.dispatchPushMessage(new Intent().putExtra("KEY_PUSH_MESSAGE", "{\"function\":\"system\"}"));
        MessageDispatcher.dispatchPushMessage(new Intent().putExtra("KEY_PUSH_MESSAGE", "not json"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
