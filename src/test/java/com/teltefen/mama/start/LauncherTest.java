package com.teltefen.mama.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.browse.BrowseActivity;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.splash.BannerActivity;
import com.teltefen.mama.splash.ExternalWakeActivity;
import com.teltefen.mama.splash.GuideActivity;
import com.teltefen.mama.splash.entity.WelBanner;
import com.teltefen.mama.widget.navigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The Robolectric application, fetched again before each test; its queue of started activities
     * shows what each screen launched.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        app = RuntimeEnvironment.getApplication();
        // Storage and location permissions are granted up front, so the launcher and its tabs do
        // not stop at permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Resets the guide flag in AccountManager, whose values outlive each test.
        AccountManager.getInstance().putBoolean("KEY_GUIDE_INTERCEPT", false);
        // The tabs' messages (snackbars, one at a time for the whole process) run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static boolean shown(LauncherActivity launcher, String tag) {
        Fragment fragment = launcher.getSupportFragmentManager().findFragmentByTag(tag);
        // A tab counts as shown only if a fragment exists under that tag, is attached, and is not
        // hidden.
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /** The guide opens the launcher, in the app's theme, on its home tab, selected in the bar; the bar switches tabs, the baby tab asks for a login. */
    @Test
    public void guideOpensTheLauncherWhoseBarSwitchesTabs() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_open).performClick();
        // Lets the guide's click run before the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // The launcher's tabs take the app's colours, not the splash's.
        TypedValue accent = new TypedValue();
        // Passing true resolves references, so accent.data holds the final colour value, which can
        // be compared with colorAccent itself.
        launcher.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(launcher.getResources().getColor(R.color.colorAccent, null), accent.data);
        BottomNavigationView bar = launcher.findViewById(R.id.navigation);
        assertTrue(shown(launcher, "MainFragment"));
        // As this test drives them, the bar's children 0 to 4 open home, near store, topic, baby
        // and mine.
        assertTrue(bar.getChildAt(0).isSelected());
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(launcher, "TopicFragment"));
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertFalse(shown(launcher, "MainFragment"));
        bar.getChildAt(1).performClick();
        // The near-store tab appears asynchronously, so this step waits rather than idling once.
        Waits.until(() -> shown(launcher, "NearStoreFragment"));
        bar.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(launcher, "MineFragment"));

        // Signed out, the baby tab at index 3 only shows the not-logged-in toast, and the mine tab
        // stays on screen.
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(launcher.getString(R.string.hint_login_not_login), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(launcher, "BabyFragment"));
        assertTrue(shown(launcher, "MineFragment"));
    }

    /** Signed in, the topic tab carries the count of what others did to the user. */
    @Test
    public void topicTabCountsTheUsersTrends() {
        UserToken token = new UserToken();
        // The token is issued by the backend for user 1, so the launcher's count request is made
        // as that user.
        token.setToken(Backend.store().issueToken(Backend.store().find("users", 1)));
        token.setUserId("1");
        AccountManager.getInstance().saveUserSession(token, new UserAccount());
        // One moment from user 101 to user 1 makes sure at least one exists, so the badge becomes
        // visible.
        JSONObject moment = new JSONObject();
        moment.put("user_id", "101");
        moment.put("to_user", "1");
        moment.put("act", 1);
        Backend.store().insert("moments", moment);
        try {
            // The expected count is taken from the store itself, because seeded data may already
            // hold moments to user 1; e.g. two seeded moments plus this one give "3".
            String count = String.valueOf(Backend.store().where("moments", m -> "1".equals(m.getString("to_user"))).size());
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            TextView badge = launcher.findViewById(R.id.tv_navigation_badge);
            Waits.until(() -> badge.getVisibility() == View.VISIBLE);
            assertEquals(count, badge.getText().toString());
        } finally {
            // Removes the moment by the id the store gave it on insert, and signs out even if an
            // assertion failed.
            Backend.store().remove("moments", moment.get("id"));
            AccountManager.getInstance().saveUserSession(null, null);
        }
    }

    /** The banner's picture opens the launcher with its link; skipping opens it with none. */
    @Test
    public void bannerTapCarriesItsLinkToTheLauncher() {
        WelBanner banner = new WelBanner();
        banner.setPicUrl(ApiUrls.SITE_URL + "/images/FF8FAB.png");
        // forum|find is a native link, not a web address, and the launcher must receive it
        // unchanged.
        banner.setLinkUrl("forum|find");
        Intent intent = new Intent(app, BannerActivity.class).putExtra("banner", banner);
        BannerActivity screen = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        screen.findViewById(R.id.iv_banner).performClick();
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // Tapping the picture sends actionType wel_banner_url and the banner's link as action.
        assertEquals("wel_banner_url", launcher.getStringExtra("actionType"));
        assertEquals("forum|find", launcher.getStringExtra("action"));

        // A fresh banner screen covers the skip path, which starts the launcher with no
        // actionType.
        screen = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_skip).performClick();
        launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        assertNull(launcher.getStringExtra("actionType"));
    }

    /** A link from outside opens the launcher, which opens the page the link names. */
    @Test
    public void linkOpensTheScreenItNamesThroughTheLauncher() {
        String page = ApiUrls.SITE_URL + "/mobile/about";
        // The page address is URL-encoded as the action value, so its colon and slashes stay
        // inside one query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mama://open?actionType=wel_banner_url&action=" + Uri.encode(page)));
        Robolectric.buildActivity(ExternalWakeActivity.class, link).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());

        Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        // One second of looper time lets the launcher's delayed handling start the browser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(page, browse.getStringExtra("KEY_BROWSE_TARGET_URL"));
    }

    /** A native link names a tab: the running launcher switches to it. */
    @Test
    public void nativeLinkSwitchesTheLaunchersTab() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        UrlRouter.openUrl("forum|find");
        Intent command = shadowOf(app).getNextStartedActivity();
        // UrlRouter rewrites forum|find into the launcher command topic|find instead of opening a
        // screen of its own.
        assertEquals("topic|find", command.getStringExtra("KEY_INPUT_LAUNCHER_CMD"));
        // The command goes through newIntent to the launcher that is already running, as a second
        // start would deliver it.
        controller.newIntent(command);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get(), "TopicFragment"));
        assertFalse(shown(controller.get(), "MainFragment"));
    }

    /** A native link with nothing after its separator still switches the running launcher's tab. */
    @Test
    public void nativeLinkWithoutAnIdSwitchesTheTab() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        UrlRouter.openUrl("forum|");
        Intent command = shadowOf(app).getNextStartedActivity();
        // The separator is kept with nothing after it, and the command still selects the topic
        // tab.
        assertEquals("topic|", command.getStringExtra("KEY_INPUT_LAUNCHER_CMD"));
        controller.newIntent(command);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get(), "TopicFragment"));
    }

    /** A launcher recreated (as on rotation) offers the newer version in one dialog, its own; the old one offers none. */
    @Test
    public void recreatedLauncherOffersTheNewerVersionOnce() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity old = controller.get();
        // recreate replaces the instance, as rotation does, and the old reference is kept to show
        // that it shows no dialog.
        controller.recreate();
        LauncherActivity launcher = controller.get();
        // A connectivity broadcast makes the launcher check the version, which offers the dialog.
        launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Waits.until(() -> dialogsOf(launcher) > 0);
        // Idling again lets any second dialog appear before the test counts exactly one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialogsOf(launcher));
        assertEquals(0, dialogsOf(old));
    }

    /** The dialogs shown on a screen (earlier tests' launchers may still show their own). */
    private static long dialogsOf(Activity screen) {
        // The shown-dialog list can hold the same dialog more than once, hence distinct, and a
        // dialog's context wraps its activity, so the base context is compared by identity.
        return ShadowDialog.getShownDialogs().stream().distinct()
                .filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == screen).count();
    }

    /** A link with no action opens the launcher with nothing more. */
    @Test
    public void linkWithoutActionOpensOnlyTheLauncher() {
        Robolectric.buildActivity(ExternalWakeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mama://open"))).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Without actionType, the launcher has nothing to dispatch.
        assertFalse(intent.hasExtra("actionType"));
        Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time, no further screen has started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
