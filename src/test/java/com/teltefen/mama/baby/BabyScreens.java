package com.teltefen.mama.baby;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.baby.features.baby.publish.BabyPublishRecordActivity;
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

/** Signs a seeded user in the way the app keeps a session, and opens baby screens by their paths. */
final class BabyScreens {

    private BabyScreens() {
    }

    static void signIn(int userId) throws Exception {
        backend.Backend.start(0);
        UserToken token = new UserToken();
        token.setToken(backend.Backend.store().issueToken(backend.Backend.store().find("users", userId)));
        token.setUserId(String.valueOf(userId));
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        AccountManager.getInstance().saveUserSession(token, account);
    }

    /** The screen that the app's navigation to the last path started. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return setUp(Robolectric.buildActivity(type, intent));
    }

    /** The edit screen, opened from the menu that a record's 更多 showed. */
    static BabyPublishRecordActivity edit() {
        shadowOf((Application) App.getContext()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_edit).performClick();
        return started(BabyPublishRecordActivity.class);
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    static <T extends Activity> T setUp(ActivityController<T> controller) {
        screens.add(controller);
        return controller.setup().get();
    }

    /**
     * Lets the answers and messages (one snackbar at a time for the whole process) that a test's
     * screens wait on run out, then closes the screens: they stop listening on the event bus and drawing.
     */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        AccountManager.getInstance().saveUserSession(null, null);
    }

    /** A record like the seeded one, of a baby, with a text and a time of its own; the stand-in keeps it. */
    static JSONObject record(String babyId, String text, long writeTime) {
        JSONObject article = (JSONObject) backend.Backend.store().find("baby_articles", "a1").clone();
        article.remove("id");
        article.put("baby_user_ids", babyId);
        article.put("plain_text", text);
        article.put("write_time", writeTime);
        article.put("comment_list", new JSONArray());
        article.put("like_list", new JSONArray());
        return backend.Backend.store().insert("baby_articles", article);
    }

    /** Hands the result that a screen started for a result set back to the screen that started it. */
    static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return started(type);
    }

    /** Whether a text (such as a snackbar's message) is shown in the screen's window. */
    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** The row of a list that shows a text (a swiping list's row without its menu), or null. */
    static View row(Activity screen, int listId, String text) {
        return row(screen.getWindow().getDecorView(), listId, text);
    }

    /** The same within a view, such as one page of a pager that shows a list on each page. */
    static View row(View root, int listId, String text) {
        ViewGroup list = root.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.swipe_content) != null) row = ((ViewGroup) row.findViewById(R.id.swipe_content)).getChildAt(0);
            if (shows(row, text)) return row;
        }
        return null;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
