/*
 * Exercises the place picker screen against the backend, with location, phone-state and storage
 * permissions granted before each test. Both tests first wait for the address text to match the
 * device's fix. One test opens the keyword search screen, picks its only result and hands the
 * search screen's result back to the picker by hand, then confirms. The other test presses and
 * releases the map and waits for the address to change.
 */
package com.teltefen.mama.host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.SupportMapFragment;

import java.util.concurrent.TimeUnit;
import android.widget.TextView;

import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.address.location.LocationSelectActivity;
import com.teltefen.mama.address.location.search.LocationSearchActivity;
import com.teltefen.mama.base.entity.MMLatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaceTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
        // Permissions are granted on the application shadow before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The place picker starts at the device's fix, a place searched by keyword in its city replaces
     * it, and confirming returns that place.
     */
    @Test
    public void pickASearchedPlace() {
        LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class).setup().get();
        TextView address = select.findViewById(R.id.tv_address);
        // The address arrives asynchronously after the first fix, so its text is polled rather
        // than read once.
        Waits.until(() -> "浙江省杭州市拱墅区武林广场".contentEquals(address.getText()));

        select.findViewById(R.id.layout_toolbar_search).performClick();
        Intent searchIntent = shadowOf(select).getNextStartedActivityForResult().intent;
        // The search screen is handed the city of the current fix as its input string.
        assertEquals("杭州市", searchIntent.getStringExtra("KEY_INPUT_STRING"));
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, searchIntent).setup().get();
        // The SearchView is the action view of a menu item on the search screen's toolbar.
        SearchView searchView = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_location_search).getActionView();
        // Passing false sets the text without submitting it, so the single result the test waits
        // for comes from typing alone.
        searchView.setQuery("断桥", false);
        RecyclerView list = search.findViewById(R.id.rv_result_list);
        Waits.until(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so that a view holder exists for position 0
        // before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity searchShadow = shadowOf(search);
        assertEquals(Activity.RESULT_OK, searchShadow.getResultCode());

        // The search screen's result code and intent are passed to the picker by hand, as if
        // returned from the started activity.
        shadowOf(select).receiveResult(searchIntent, Activity.RESULT_OK, searchShadow.getResultIntent());
        assertEquals("西湖断桥", address.getText().toString());
        Menus.tap(select, R.id.menu_location_confirm);
        MMLatLng picked = shadowOf(select).getResultIntent().getParcelableExtra("KEY_LOCATION");
        assertEquals("西湖断桥", picked.getAddress());
        assertEquals("杭州市", picked.getCity());
        // The latitude is compared within 1e-6 to allow for rounding of the double.
        assertEquals(30.25957, picked.getLatitude(), 1e-6);
    }

    /** Letting go of the map names the place under the pin, as the place data answers. */
    @Test
    public void releasingTheMapNamesThePlaceUnderThePin() {
        LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class).setup().get();
        TextView address = select.findViewById(R.id.tv_address);
        Waits.until(() -> "浙江省杭州市拱墅区武林广场".contentEquals(address.getText()));
        View map = ((SupportMapFragment) select.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getView();
        // A down event and an up event ten milliseconds later at the same point make a press and
        // release with no drag.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        // One second of looper time lets delayed handling of the release run before the address is
        // polled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Waits.until(() -> !"浙江省杭州市拱墅区武林广场".contentEquals(address.getText()));
        assertEquals("浙江省杭州市拱墅区体育场路武林广场", address.getText().toString());
    }
}
