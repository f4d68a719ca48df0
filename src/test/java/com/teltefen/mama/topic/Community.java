package com.teltefen.mama.topic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The community as a test reaches it: the backend, a signed-in member, screens opened by path. */
final class Community {

    /** Hosts a tab of the launcher the way LauncherActivity does: one fragment in a frame. */
    public static class Host extends AppCompatActivity {
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private Community() {
    }

    private static <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Lets the screens' answers and messages run out, then closes them and signs out. */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        AccountManager.getInstance().saveUserSession(null, null);
    }

    static void member(int userId) throws Exception {
        Backend.start(0);
        // ButterKnife lets the next click through by a message on the looper, which Robolectric
        // drops with the test that posted it.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        if (userId == 0) return;
        UserToken token = new UserToken();
        token.setToken(Backend.store().issueToken(Backend.store().find("users", userId)));
        token.setUserId(String.valueOf(userId));
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        AccountManager.getInstance().saveUserSession(token, account);
    }

    static Host host(Fragment tab) {
        Host host = open(Robolectric.buildActivity(Host.class));
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), tab).commitNow();
        return host;
    }

    /** The screen that the last navigation started, as the app started it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return (T) open(Robolectric.buildActivity(type, intent));
    }

    /** Opens a screen by its path, with string or int extras given as name, value pairs. */
    static <T extends Activity> T open(String path, Class<T> type, Object... extras) {
        Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) card.withInt((String) extras[i], (Integer) extras[i + 1]);
            else card.withString((String) extras[i], (String) extras[i + 1]);
        }
        card.navigation();
        return started(type);
    }

    /** All the text that the views under root show, one view a line. */
    static String text(View root) {
        StringBuilder text = new StringBuilder();
        if (root instanceof TextView && root.isShown()) text.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) text.append(text(((ViewGroup) root).getChildAt(i)));
        }
        return text.toString();
    }

    /** The view with the given id that holds the shown text, as a tap would reach it. */
    static View showing(Activity screen, String text, int id) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (view != null && view.getId() != id) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        assertNotNull("nothing shows " + text, view);
        return view;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = find(((ViewGroup) root).getChildAt(i), text);
            if (view != null) return view;
        }
        return null;
    }

    static String text(Activity screen) {
        return text(screen.getWindow().getDecorView());
    }

    /** Waits for the list's first page of 20, scrolls to its end and waits for more; the count that the first page gave. */
    static int pageOn(RecyclerView list) {
        Waits.until(() -> list.getAdapter().getItemCount() > 20);
        int firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Waits.until(() -> list.getAdapter().getItemCount() > firstPage);
        return firstPage;
    }

}
