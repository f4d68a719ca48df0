/*
 * Runs NearStoreFragment inside a bare BaseActivity host under Robolectric, with Backend started
 * and both location permissions granted before each test and every screen closed after it. The
 * tests check the category tabs, the store pager after tapping the location button, and how a
 * category narrows that pager. One test empties the backend's "places" list and puts it back in a
 * finally block. Another saves a Shanghai location through AccountManager before opening the host,
 * so the pager fills without tapping the location button.
 */
package com.teltefen.mama.store;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.launcher.store.NearStoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearStoreTest {

    /** The launcher's frame, until the launcher screen is in the build. */
    public static class TabHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only a FrameLayout carrying R.id.frame_content is set as content; showFragment runs
            // after setContentView, so that frame is already in the view hierarchy when the
            // fragment is shown.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_content);
            setContentView(frame);
            showFragment(NearStoreFragment.class);
        }
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, so data changed by one test is not read by the next.
        Backend.start(0);
        // The grant happens through the application's shadow before any screen is built, so the
        // fragment finds both location permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Located in Hangzhou, the tab shows the categories and the stores near the fix, nearest first; a category narrows them. */
    @Test
    public void nearbyStoresByCategory() {
        TabHost host = StoreScreens.open(Robolectric.buildActivity(TabHost.class));
        TabLayout tabs = host.findViewById(R.id.tab_layout_title);
        ViewPager pager = host.findViewById(R.id.view_pager);
        // The category tabs arrive from the backend, so their count is waited for before any title
        // is read; only the first two titles are asserted.
        Waits.until(() -> tabs.getTabCount() == 3);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("母婴用品", tabs.getTabAt(1).getText().toString());

        // Tapping the location button takes a fix; the pager then holds one page per nearby store,
        // four of them here.
        host.findViewById(R.id.fab_location).performClick();
        Waits.until(() -> pager.getAdapter().getCount() == 4);
        // The child at index 0 is the nearest store, which the "nearest first" order in the test's
        // comment requires.
        TextView first = pager.getChildAt(0).findViewById(R.id.tv_store_name);
        assertEquals("贝贝母婴店", first.getText().toString());

        // Selecting the third category tab narrows the same pager from four stores to two.
        tabs.getTabAt(2).select();
        Waits.until(() -> pager.getAdapter().getCount() == 2);
    }

    /** Where the map's place can't be named, the tab still lists the stores near the fix. */
    @Test
    public void unnamedPlaceStillListsStores() {
        JSONArray places = Backend.store().list("places");
        // The list is copied before clearing so the exact entries can be put back.
        List<Object> saved = new ArrayList<>(places);
        // With no places the map's place can't be named, but the store query near the fix must
        // still run.
        places.clear();
        try {
            TabHost host = StoreScreens.open(Robolectric.buildActivity(TabHost.class));
            ViewPager pager = host.findViewById(R.id.view_pager);
            host.findViewById(R.id.fab_location).performClick();
            // The count matches the named-place case: losing the place name drops no store.
            Waits.until(() -> pager.getAdapter().getCount() == 4);
        } finally {
            // The entries are restored in finally, so the shared list is whole again for later
            // tests even when the wait fails.
            places.addAll(saved);
        }
    }

    /** The map opens where the person was last located, and shows the stores near that place before a new fix. */
    @Test
    public void theMapOpensAtTheLastFix() {
        // The saved fix is in Shanghai while the default fix is in Hangzhou, so a pager filled
        // from Shanghai proves the saved place was used.
        MMLatLng shanghai = new MMLatLng();
        shanghai.setLatitude(31.23037);
        shanghai.setLongitude(121.4737);
        shanghai.setCity("上海市");
        shanghai.setAddressCode("310101");
        // The location is saved before the host is built, so the fragment finds it when it opens.
        AccountManager.getInstance().saveLocation(shanghai);
        TabHost host = StoreScreens.open(Robolectric.buildActivity(TabHost.class));
        ViewPager pager = host.findViewById(R.id.view_pager);
        // There is no click on the location button here: the single Shanghai store must come from
        // the saved fix alone.
        Waits.until(() -> pager.getAdapter().getCount() == 1);
        assertEquals("人民广场母婴", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_store_name)).getText().toString());
    }
}
