package com.teltefen.mama.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;

import org.robolectric.Robolectric;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Signs a seeded user in as the app keeps a session, and opens mine's screens by their paths. */
final class MineScreens {

    private MineScreens() {
    }

    static void signIn(long userId) throws Exception {
        Backend.start(0);
        UserToken token = new UserToken();
        token.setToken(Backend.store().issueToken(Backend.store().find("users", userId)));
        token.setUserId(String.valueOf(userId));
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        AccountManager.getInstance().saveUserSession(token, account);
    }

    /** A user of their own for a test that changes the account; the id. */
    static long newUser(String mobile, String password) throws Exception {
        Backend.start(0);
        JSONObject user = new JSONObject();
        user.put("id", Backend.store().nextId());
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("nickname", mobile);
        user.put("avatar", "");
        Backend.store().insert("users", user);
        return user.getLongValue("id");
    }

    /** Lets answers arrive and messages (one snackbar at a time for the whole process) run out, then ends the session. */
    static void signOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AccountManager.getInstance().saveUserSession(null, null);
    }

    /** The screen that the app's last navigation started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf((Application) App.getContext()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return started(type);
    }

    /** The text of the snackbar that a screen shows, or null. */
    static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The code that the backend stand-in sent to a mobile for an operation. */
    static String sentCode(String mobile, String operation) {
        JSONObject code = Backend.store().first("codes",
                c -> mobile.equals(c.getString("mobile")) && operation.equals(c.getString("operation")));
        return code == null ? null : code.getString("code");
    }
}
