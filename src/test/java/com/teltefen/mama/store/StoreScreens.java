package com.teltefen.mama.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Signs the seeded user in as the app keeps a session, and starts the screen that the app asked for. */
final class StoreScreens {

    private StoreScreens() {
    }

    static void signIn() {
        signIn(1);
    }

    static void signIn(int userId) {
        UserToken token = new UserToken();
        token.setToken(backend.Backend.store().issueToken(backend.Backend.store().find("users", userId)));
        token.setUserId(String.valueOf(userId));
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        AccountManager.getInstance().saveUserSession(token, account);
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screen that the app's last navigation started, with the extras it put. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return open(Robolectric.buildActivity(type, intent));
    }

    static <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Lets the screens' answers arrive and their messages (one snackbar at a time for the whole process) run out, then closes them and signs out. */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        AccountManager.getInstance().saveUserSession(null, null);
    }

    /** Whether a text is shown, alone or within a view's text, in the screen's window. */
    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The colour that a placeholder shape (a background or an image) draws in its view's present state. */
    static int drawnColour(Drawable drawable) {
        return ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor();
    }

    /** The row of a list that shows the given text. */
    static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
