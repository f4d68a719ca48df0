/*
 * Checks that AccountManager keeps the login session and the last location in storage that
 * outlives the singleton. It does this by clearing the static instance between steps, so each
 * getInstance call builds a manager afresh, as a new process would. The first test saves a token,
 * an account and a location, reads them back after one restart, then saves a null token and checks
 * after another restart that the session is gone but the location remains. The second test checks
 * that App.initializeMust creates the folders named by downloadDir and logDir.
 */
package com.teltefen.mama.base;

import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /** A new process: getInstance makes the manager afresh over this run's stored preferences. */
    private static AccountManager restart() throws Exception {
        // Reflection reaches the private static field "instance", so renaming that field breaks
        // this helper with NoSuchFieldException.
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field takes null as its target object; writing null forces the next getInstance
        // to build a new manager.
        instance.set(null, null);
        return AccountManager.getInstance();
    }

    @Test
    public void loginAndLocationSurviveARestartUntilSignOut() throws Exception {
        UserToken token = new UserToken();
        token.setToken("token-1");
        token.setUserId("1");
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        account.setAccount("13800000001");
        MMLatLng location = new MMLatLng();
        location.setLatitude(30.25);
        location.setLongitude(120.16);
        location.setCity("杭州市");
        AccountManager first = restart();
        first.saveUserSession(token, account);
        first.saveLocation(location);

        AccountManager again = restart();
        assertTrue(again.isLoggedIn());
        assertEquals("token-1", again.getUserToken().getToken());
        assertEquals("1", again.getUser().getUserId());
        assertEquals("13800000001", again.getUserAccount().getAccount());
        assertEquals("杭州市", again.getLocation().getCity());
        assertEquals(120.16, again.getLatLng().getLongitude(), 1e-9);

        // A null token with the same account counts as signing out, as the asserts after the next
        // restart show.
        again.saveUserSession(null, account);
        AccountManager signedOut = restart();
        assertFalse(signedOut.isLoggedIn());
        assertNull(signedOut.getUserToken());
        assertNull(signedOut.getUserAccount());
        // The location is stored apart from the session, so it survives the sign-out.
        assertEquals("杭州市", signedOut.getLocation().getCity());
    }

    /** Once the storage permission is granted, the app's folders exist for downloads and logs. */
    @Test
    public void initializeMustCreatesTheStorageFolders() throws Exception {
        AccountManager manager = restart();
        App.getInstance().initializeMust();
        assertTrue(new File(manager.downloadDir).isDirectory());
        assertTrue(new File(manager.logDir).isDirectory());
    }
}
