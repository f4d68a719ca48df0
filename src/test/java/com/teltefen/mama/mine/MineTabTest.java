/*
 * Hosts MineFragment in a bare activity and checks what the mine tab shows when signed in and when
 * signed out. HostActivity is also used by other tests to reach the tab's rows. Every test here
 * starts the backend first and clears the session afterwards.
 */
package com.teltefen.mama.mine;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.launcher.mine.MineFragment;
import com.teltefen.mama.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** The mine tab as the launcher shows it, MineFragment in the launcher's frame. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_content);
            setContentView(frame);
            // A fragment manager re-adds its fragments when an activity is restored, so the
            // fragment is added only on a fresh create; commitNow puts its views in place before
            // setup() returns.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame_content, new MineFragment()).commitNow();
            }
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend.Backend.start(0);
    }

    private static String text(HostActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    @Test
    public void tabShowsTheProfileAndCounts() throws Exception {
        MineScreens.signIn(1);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The profile and counts for seeded user 1 come from the backend, so each is polled; the
        // message count is read only once both waits have passed.
        Waits.until(() -> "Lily".equals(text(host, R.id.tv_user_name)));
        Waits.until(() -> "120".equals(text(host, R.id.tv_my_madou)));
        assertEquals("1", text(host, R.id.tv_message));
    }

    /** Signed out, the tab's entries send the user to log in first. */
    @Test
    public void signedOutEntriesOpenLogin() {
        // Clears any session before the tab is built, so it renders its signed-out state.
        MineScreens.signOut();
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.app_mine_user_sign_hint), text(host, R.id.tv_user_name));
        // Tapping a protected entry must start LoginActivity; started fails the test if nothing
        // was started.
        host.findViewById(R.id.layout_my_collect).performClick();
        MineScreens.started(LoginActivity.class);
    }
}
