/*
 * Robolectric tests that reach NavigationActivity from a store's address on its details screen and
 * from a row of the store list, then check the URL its web view last loaded. Before each test the
 * in-process backend is started; after it, StoreScreens.closeAll lets pending work run, destroys
 * every opened screen and clears the session. The route's query carries both ends of the trip and
 * whether the page may call the native map, and the page's chrome client decides which origins get
 * the location.
 */
package com.teltefen.mama.store;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.store.details.StoreDetailsActivity;
import com.teltefen.mama.store.list.StoreListActivity;
import com.teltefen.mama.store.navigation.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreNavigationTest {

    @Before
    public void setUp() throws Exception {
        // A fresh backend before each test, so that the stores the screens ask for get answers.
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    private static WebView page(NavigationActivity navigation) {
        return navigation.findViewById(R.id.web_view);
    }

    /** From the nearby stores tab: a store's address opens the site's route from the fix to the store. */
    @Test
    public void routeToTheStoreFromItsAddress() {
        StoreDetailsActivity details = StoreTab.openStore("贝贝母婴店");
        Waits.until(() -> StoreScreens.shows(details, "武林广场1号杭州大厦B座"));
        // Drains the main looper so that work the details screen posted has run before the address
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.layout_store_address).performClick();
        NavigationActivity navigation = StoreScreens.started(NavigationActivity.class);
        Uri route = Uri.parse(shadowOf(page(navigation)).getLastLoadedUrl());
        assertEquals("/site/mobile/navigation", route.getPath());
        // Each end is two numbers and then an address, joined by commas: the fix that the tab
        // located, then the store's own place.
        assertEquals("120.170936,30.27814,浙江省杭州市拱墅区武林广场", route.getQueryParameter("from"));
        assertEquals("120.16801,30.27695,武林广场1号杭州大厦B座", route.getQueryParameter("to"));
        // The details path gives 0, where the list path in the next test gives 1.
        assertEquals("0", route.getQueryParameter("callnative"));
    }

    /**
     * From the store list a row's navigation asks for the native map; while shown, the page's own
     * navigation bars are hidden every half second; only the page's own site gets the location.
     */
    @Test
    public void fromTheListTheSiteAloneGetsTheLocation() {
        ARouter.getInstance().build("/app/store/list").navigation();
        StoreListActivity list = StoreScreens.started(StoreListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows bind only after the backend answers, and the first row's key store layout is the
        // view whose click starts navigation.
        Waits.until(() -> rows.getChildCount() > 1 && rows.getChildAt(0).findViewById(R.id.layout_key_store) != null);
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(0).findViewById(R.id.layout_key_store).performClick();
        NavigationActivity navigation = StoreScreens.started(NavigationActivity.class);
        String site = shadowOf(page(navigation)).getLastLoadedUrl();
        assertEquals("1", Uri.parse(site).getQueryParameter("callnative"));

        // One second of looper time lets the half-second task run, and each run loads a
        // javascript: URL into the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(page(navigation)).getLastLoadedUrl().startsWith("javascript:"));

        Map<String, Boolean> allowed = new HashMap<>();
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> allowed.put(origin, allow);
        Uri own = Uri.parse(site);
        shadowOf(page(navigation)).getWebChromeClient().onGeolocationPermissionsShowPrompt(own.getScheme() + "://" + own.getAuthority(), answer);
        // A foreign origin is asked as well, and it must be refused.
        shadowOf(page(navigation)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://elsewhere.example", answer);
        assertEquals(Boolean.TRUE, allowed.get(own.getScheme() + "://" + own.getAuthority()));
        assertEquals(Boolean.FALSE, allowed.get("https://elsewhere.example"));
    }
}
