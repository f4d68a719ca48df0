package com.teltefen.mama;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.db.DaoManager;
import com.yanzhenjie.nohttp.HandlerDelivery;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the tests run it (robolectric.properties names it). ButterKnife lets the next click
 * through by a message on the looper, which Robolectric drops with the test that posted it; its
 * gate is static, so each test's application opens it again. Requests and place searches that an
 * earlier test left running are waited for and their answers dropped, so that none (a 401 that
 * signs out, say) reaches this test's screens. The default EventBus's main-thread poster is emptied and let go
 * again: it stays stuck once Robolectric drops a message it had posted. Its subscribers stay, as
 * the publish queue subscribes once a process. Each test's application has new, empty preferences
 * and databases, but AccountManager and DaoManager outlive the application that made them, with
 * its preferences (a session, the last fix) and its database (the searches' history): they are
 * pointed at this application's, as in a new process. The clock starts near 0 for each test; it
 * runs 10 s first, as a device has been up a while.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            long end = System.currentTimeMillis() + 10_000;
            while (busyRequests() && System.currentTimeMillis() < end) Thread.sleep(20);
            Field handler = HandlerDelivery.class.getDeclaredField("handler");
            handler.setAccessible(true);
            ((Handler) handler.get(HandlerDelivery.getInstance())).removeCallbacksAndMessages(null);
            ((Handler) field(Places.class, "MAIN").get(null)).removeCallbacksAndMessages(null);
            Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
            field(poster.getClass(), "handlerActive").setBoolean(poster, false);
            Object queue = field(poster.getClass(), "queue").get(poster);
            field(queue.getClass(), "head").set(queue, null);
            field(queue.getClass(), "tail").set(queue, null);
            AccountManager accounts = (AccountManager) field(AccountManager.class, "instance").get(null);
            if (accounts != null) {
                field(AccountManager.class, "prefs").set(accounts, getSharedPreferences("TEST_MAIN_CONFIG", MODE_PRIVATE));
            }
            field(DaoManager.class, "instance").set(null, null);
            // A device has been up a while: what the app posts for a small uptime (the baby tab hides
            // its upload banner at 2 s) runs at once, as there, not in the middle of a test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            super.onCreate();
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Whether a NoHttp worker is still at a request (an idle one waits for the next), or a place search. */
    private static boolean busyRequests() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("NoHttp".equals(thread.getName()) && thread.getState() != Thread.State.WAITING) return true;
            if ("Places".equals(thread.getName())) return true;
        }
        return false;
    }
}
