/*
 * Drives the area picker, AddressSelectActivity, as a child screen of two callers: the
 * delivery-address editor and the store-address details screen. pickArea takes the intent that a
 * caller started for a result, opens the picker with it and taps one name per level. It then feeds
 * the picker's result code and intent back to the caller through receiveResult. Screens are opened
 * through StoreScreens and closed after each test.
 */
package com.teltefen.mama.store;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.address.AddressDetailsActivity;
import com.teltefen.mama.address.AddressSelectActivity;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.user.address.AddressEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An area picked level by level, for a delivery address and for a store's address. */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {

    @Before
    public void setUp() throws Exception {
        Backend.start(0);
    }

    @After
    public void closeScreens() {
        StoreScreens.closeAll();
    }

    /** Picks the areas in the picker that a screen started for its result, and hands the result back to it. */
    private static void pickArea(Activity screen, String... names) {
        // This takes the caller's latest start-for-result, so the caller must have just opened the
        // picker. The same intent is passed to receiveResult below so the result matches that
        // request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddressSelectActivity select = StoreScreens.open(Robolectric.buildActivity(AddressSelectActivity.class, pick));
        for (String name : names) {
            // A level's names appear only after the previous tap, so each name is waited for in
            // the pager before it is tapped.
            Waits.until(() -> StoreMoreScreens.withText(select.findViewById(R.id.view_pager), name) != null);
            StoreMoreScreens.tap(select.findViewById(R.id.view_pager), name);
        }
        // The tap on the last level must finish the picker, which is when its result code and
        // intent are set.
        assertTrue(select.isFinishing());
        // The caller receives the picker's result as if the picker had returned to it.
        shadowOf(screen).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** A delivery address's area: a province, its city and a district without streets; a level not reached yet can't be chosen. */
    @Test
    public void areaOfADeliveryAddress() {
        StoreMoreScreens.signIn(StoreMoreScreens.PARENT);
        ARouter.getInstance().build("/app/user/address/add").navigation();
        AddressEditActivity edit = StoreScreens.started(AddressEditActivity.class);
        edit.findViewById(R.id.tv_area).performClick();

        // Peeking leaves the request in place, so pickArea can still take it below; this picker
        // instance is used only to test the tabs.
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        AddressSelectActivity peek = StoreScreens.open(Robolectric.buildActivity(AddressSelectActivity.class, pick));
        TabLayout tabs = peek.findViewById(R.id.tab_layout);
        // Selecting the third tab before any area is picked leaves the first tab selected, since
        // that level can't be chosen yet.
        tabs.getTabAt(2).select();
        assertEquals(0, tabs.getSelectedTabPosition());

        pickArea(edit, "广东省", "深圳市", "南山区");
        // The area text joins the three picked names with no separator.
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
    }

    /** A store's address needs an area and then a street address, and hands both back. */
    @Test
    public void storeAddressDetails() {
        ARouter.getInstance().build("/app/address/details").navigation();
        AddressDetailsActivity details = StoreScreens.started(AddressDetailsActivity.class);
        details.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // The looper is run before each further click, because the screen takes no new click until
        // it has run.
        ShadowLooper.idleMainLooper();
        details.findViewById(R.id.layout_area_root).performClick();
        pickArea(details, "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省杭州市西湖区", ((TextView) details.findViewById(R.id.tv_area)).getText().toString());
        ShadowLooper.idleMainLooper();
        details.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());

        ((EditText) details.findViewById(R.id.edit_address)).setText("文三路 90 号");
        ShadowLooper.idleMainLooper();
        details.findViewById(R.id.btn_commit).performClick();
        assertTrue(details.isFinishing());
        Intent result = shadowOf(details).getResultIntent();
        assertEquals("文三路 90 号", result.getStringExtra("KEY_INPUT_STRING"));
        // The result holds one Area per level in order, so index 2 is the district.
        ArrayList<Area> areas = result.getParcelableArrayListExtra("KEY_OUTPUT_ADDRESS_AREA_LIST");
        assertEquals("西湖区", areas.get(2).getName());
    }
}
