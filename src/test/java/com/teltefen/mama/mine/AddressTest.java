/*
 * Each test signs in a fresh user holding two stored addresses, the first marked default, and
 * signs out afterwards. A helper inserts address records directly into the Backend store. The
 * tests then drive the list and edit screens through taps and check both the rows and the stored
 * records. withText finds row controls by their text, including hidden swipe-menu buttons.
 * Waits.until is used wherever a server answer has to reach the screen.
 */
package com.teltefen.mama.mine;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.user.address.AddressEditActivity;
import com.teltefen.mama.user.address.AddressListActivity;
import com.teltefen.mama.user.entity.Address;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses, listed, edited, made default and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Ids of the two addresses made in signIn, kept as strings as they are stored.
     */
    private String first;
    private String second;

    /** A user of their own with two addresses, the first the default. */
    @Before
    public void signIn() throws Exception {
        // Each test's own phone and user keep its addresses apart from other tests' data.
        long user = MineScreens.newUser("13700000034", "address1");
        MineScreens.signIn(user);
        first = address(user, "文三路 90 号", true);
        second = address(user, "延安路 1 号", false);
    }

    /**
     * Starts from a fixed address body, then fills in a fresh id and the user id, both as strings,
     * plus the street and default flag, and inserts the record into "addresses". The returned id
     * is the one that stored() looks up.
     */
    private static String address(long user, String street, boolean isDefault) {
        JSONObject address = JSON.parseObject("{\"consignee\": \"Lily\", \"mobile\": \"13700000034\", \"province\": \"330000\","
                + " \"city\": \"330100\", \"district\": \"330106\", \"area_name\": \"浙江省 杭州市 西湖区 \", \"zip_code\": \"310012\"}");
        address.put("id", String.valueOf(Backend.store().nextId()));
        address.put("user_id", String.valueOf(user));
        address.put("address", street);
        address.put("is_default", isDefault);
        Backend.store().insert("addresses", address);
        return address.getString("id");
    }

    /**
     * Returns null once the address has been deleted, which the delete waits rely on.
     */
    private static JSONObject stored(String id) {
        return Backend.store().find("addresses", id);
    }

    /** The view under a root whose text is the given one. */
    private static View withText(View root, String text) {
        // Depth-first search that returns the first match in child order, or null. Unlike
        // CollectTest.find it does not require the view to be shown, so it also reaches a swipe
        // menu's delete text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        MineScreens.signOut();
    }

    @Test
    public void listMakesDefaultAndDeletes() {
        AddressListActivity list = MineScreens.open("/app/user/address/list", AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits until the adapter is set, has at least both addresses, and at least two rows are
        // laid out, so that getChildAt(1) exists.
        Waits.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2 && rows.getChildCount() >= 2);

        // Tapping the second row's switch asks for that address to become the default.
        rows.getChildAt(1).findViewById(R.id.switch_default).performClick();
        // The first row's switch going off shows the answer has been applied to the list.
        Waits.until(() -> !((SwitchCompat) rows.getChildAt(0).findViewById(R.id.switch_default)).isChecked());
        assertTrue(stored(second).getBooleanValue("is_default"));
        assertFalse(stored(first).getBooleanValue("is_default"));

        ShadowLooper.idleMainLooper();
        // The count before the delete, so the wait below can expect exactly one fewer.
        int shown = rows.getAdapter().getItemCount();
        rows.getChildAt(0).scrollTo(10000, 0); // the swipe menu counts as open once scrolled past its width
        ((View) withText(rows.getChildAt(0), list.getString(R.string.delete)).getParent()).performClick();
        // The server side must drop the record as well as the list losing its row.
        Waits.until(() -> stored(first) == null);
        Waits.until(() -> rows.getAdapter().getItemCount() == shown - 1);
    }

    /** A row deleted above the default keeps the mark on the default's row when another is made default. */
    @Test
    public void deletingAboveTheDefaultKeepsItsRow() {
        // The first address stops being the default and a third one becomes it, so the default is
        // not in the row that gets deleted.
        stored(first).put("is_default", false);
        String third = address(stored(first).getLongValue("user_id"), "河坊街 3 号", true);
        AddressListActivity list = MineScreens.open("/app/user/address/list", AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Waits.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3 && rows.getChildCount() >= 3);

        int shown = rows.getAdapter().getItemCount();
        rows.getChildAt(0).scrollTo(10000, 0);
        ((View) withText(rows.getChildAt(0), list.getString(R.string.delete)).getParent()).performClick();
        // Both the store and the list must reflect the delete before the next tap, so
        // rows.getChildAt(0) is the next address.
        Waits.until(() -> stored(first) == null && rows.getAdapter().getItemCount() == shown - 1);
        ShadowLooper.idleMainLooper();

        // After the delete the top row holds the second address, and its switch makes that one the
        // default.
        rows.getChildAt(0).findViewById(R.id.switch_default).performClick();
        Waits.until(() -> stored(second).getBooleanValue("is_default"));
        // The answer reaches the screen after the server has stored it.
        Waits.until(() -> !((SwitchCompat) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch_default)).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' change animations
        assertFalse(stored(third).getBooleanValue("is_default"));
        // The row at position 0, now the second address, must stay marked after the list has
        // updated.
        assertTrue(((SwitchCompat) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_default)).isChecked());
    }

    @Test
    public void editSavesAndEmptyNameIsRefused() {
        // Round-trips the stored record through JSON into an Address, so it can be passed as a
        // parcelable to the edit screen.
        Address address = JSON.parseObject(stored(second).toJSONString(), Address.class);
        ARouter.getInstance().build("/app/user/address/add").withParcelable("KEY_INPUT_ADDRESS", address).navigation();
        AddressEditActivity edit = MineScreens.started(AddressEditActivity.class);
        EditText name = edit.findViewById(R.id.edit_user_name);

        // An empty consignee name must be refused on the field itself, before any request is made.
        name.setText("");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(edit.getString(R.string.app_error_address_user_null),
                String.valueOf(((TextInputLayout) edit.findViewById(R.id.text_input_layout_user_name)).getError()));
        // Lets the screen settle before the second save.
        ShadowLooper.idleMainLooper();

        name.setText("Mia");
        edit.findViewById(R.id.btn_save).performClick();
        // A successful save finishes the screen with RESULT_OK.
        Waits.until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Mia", stored(second).getString("consignee"));
        // Fields not edited, such as the area name, must survive the save.
        assertTrue(stored(second).getString("area_name").startsWith("浙江省"));
    }
}
