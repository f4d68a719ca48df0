/*
 * Drives the app's start sequence under Robolectric against the local backend and checks which
 * screen each step opens and what the account manager holds afterwards. A test builds a start
 * intent, and next() runs the activity it names and returns the intent that screen starts, so
 * screens are chained by passing one result into the next call. Tests that skip the guide set the
 * guide flag first. tearDown clears the location, the session and that flag, so each test begins
 * as a first start.
 */
package com.teltefen.mama.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.launcher.LauncherActivity;
import com.teltefen.mama.splash.BannerActivity;
import com.teltefen.mama.splash.GuideActivity;
import com.teltefen.mama.splash.SplashActivity;
import com.teltefen.mama.splash.WelcomeActivity;
import com.teltefen.mama.splash.entity.WelBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        app = RuntimeEnvironment.getApplication();
        // The person taps "allow" on the storage and location requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The account manager outlives a test: what the start stored is taken back. */
    @After
    public void tearDown() {
        AccountManager.getInstance().saveLocation(null);
        AccountManager.getInstance().saveUserSession(null, null);
        AccountManager.getInstance().putBoolean("KEY_GUIDE_INTERCEPT", false);
    }

    /** Runs the screen that the intent names and returns the intent of the screen it opens next. */
    static Intent next(Intent intent) throws Exception {
        // The intent only names the class, so it is loaded by name and narrowed to Activity; this
        // lets any start screen be driven.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the screen's start logic
        // has run before the wait begins.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // A one-element array lets the lambda below keep the intent it finds, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        // A screen may start the next one from itself or from the application context, so both
        // shadows are checked. getNextStartedActivity removes the intent it returns, which is why
        // the result is kept as soon as it is found.
        Waits.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first start: splash, welcome, then the guide, whose skip button ends it for good. */
    @Test
    public void firstStartShowsTheGuide() throws Exception {
        Intent welcome = next(new Intent(app, SplashActivity.class));
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        Intent guide = next(welcome);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // Reaching the guide also means a location was saved in the account manager, and the test
        // expects that location's city.
        assertEquals("杭州市", AccountManager.getInstance().getLocation().getCity());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        activity.findViewById(R.id.btn_jump).performClick();
        // ButterKnife takes clicks again once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping skip finishes the guide and stores the flag that later starts read to leave the
        // guide out.
        assertTrue(activity.isFinishing());
        assertTrue(AccountManager.getInstance().getBoolean("KEY_GUIDE_INTERCEPT", false));
    }

    /** A later start signs in again with the stored account and shows the server's banner. */
    @Test
    public void laterStartSignsInAndShowsTheBanner() throws Exception {
        // Presetting the flag the guide's skip button stores makes this start leave the guide out.
        AccountManager.getInstance().putBoolean("KEY_GUIDE_INTERCEPT", true);
        UserToken stale = new UserToken();
        stale.setToken("stale");
        stale.setUserId("1");
        // The welcome screen signs in again with this stored account; the stale token shows
        // whether a fresh one replaced it.
        AccountManager.getInstance().saveUserSession(stale, account("13800000001", "mama1234"));

        // Starting at the welcome screen leaves out the splash. The push-message extra must reach
        // the banner intent unchanged, as checked below.
        Intent banner = next(new Intent(app, WelcomeActivity.class).putExtra("KEY_PUSH_MESSAGE", "{}"));
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
        WelBanner shown = banner.getParcelableExtra("banner");
        assertEquals("topic_detail|1", shown.getLinkUrl());
        assertEquals("{}", banner.getStringExtra("KEY_PUSH_MESSAGE"));
        // A successful sign-in replaces the stored token, so it is no longer the stale one.
        assertNotEquals("stale", AccountManager.getInstance().getUserToken().getToken());
    }

    /** A refused sign-in keeps the stored session, and the start goes on. */
    @Test
    public void refusedSignInKeepsTheStoredSession() throws Exception {
        AccountManager.getInstance().putBoolean("KEY_GUIDE_INTERCEPT", true);
        UserToken stale = new UserToken();
        stale.setToken("stale");
        // Same account but a wrong password, so the sign-in is refused; the start must still reach
        // the banner and the stale token must stay.
        AccountManager.getInstance().saveUserSession(stale, account("13800000001", "wrong"));

        Intent banner = next(new Intent(app, WelcomeActivity.class));
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("stale", AccountManager.getInstance().getUserToken().getToken());
    }

    /** With no banner on the server, a later start goes straight to the launcher. */
    @Test
    public void noBannerSkipsTheBannerScreen() throws Exception {
        AccountManager.getInstance().putBoolean("KEY_GUIDE_INTERCEPT", true);
        // Disabling the first stored banner leaves the welcome screen nothing to show. The finally
        // block enables it again whether or not the assertion passes.
        Backend.store().list("welcome_banners").getJSONObject(0).put("enabled", 0);
        try {
            Intent launcher = next(new Intent(app, WelcomeActivity.class));
            assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        } finally {
            Backend.store().list("welcome_banners").getJSONObject(0).put("enabled", 1);
        }
    }

    /**
     * Builds an account of type TYPE_OUR with the given name and password, in the form
     * saveUserSession stores for the welcome screen's sign-in.
     */
    private static UserAccount account(String name, String password) {
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        account.setAccount(name);
        account.setPwd(password);
        return account;
    }
}
