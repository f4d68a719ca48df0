/*
 * Walks a store's application to join the platform and the purchase of a BDT product. Both start
 * from the site's page, opened from the mine tab, whose script interface the tests call directly.
 * The form's pickers are answered by delivering activity results under request codes 1 to 5. Menu
 * taps and button presses then submit the form, and the checks read the records the Backend store
 * received. A session is signed in per test and signed out afterwards.
 */
package com.teltefen.mama.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.browse.BrowseActivity;
import com.teltefen.mama.browse.JsApi;
import com.teltefen.mama.join.BdtActivity;
import com.teltefen.mama.join.PlatformActivity;
import com.teltefen.mama.pay.PayWayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A store's application to join the platform, and a BDT product bought, from the site's page. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    /** The session is the app's own, kept beyond a test: the next test starts signed out. */
    @After
    public void signOut() {
        // Signs out after each test, since the session outlasts it.
        MineScreens.signOut();
    }

    /** The site's page, opened from the mine tab, whose script asks to join. */
    private static JsApi page() {
        // Opens the site through its mine-tab row, then fetches the object registered with the
        // WebView under "mmClient", so a test can call joinPlatform or joinBdt as the page's
        // script would.
        BrowseActivity browse = MineRows.open(R.id.layout_money_sign, BrowseActivity.class);
        return (JsApi) shadowOf((WebView) browse.findViewById(R.id.web_view)).getJavascriptInterface("mmClient");
    }


    /** The cropper's answer with the given images, under the screen's request code. */
    private static void cropped(Activity screen, int requestCode, String... names) throws Exception {
        // Each name becomes the path of a test image file, and the paths are returned as the
        // cropper's output list.
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) paths.add(MineRows.image(name).getPath());
        shadowOf(screen).callOnActivityResult(requestCode, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", paths));
    }

    /**
     * A picker area with only its id and name set.
     */
    private static Area area(String id, String name) {
        Area area = new Area();
        area.setId(id);
        area.setName(name);
        return area;
    }

    @Test
    public void storeApplicationIsSubmitted() throws Exception {
        long user = MineScreens.newUser("13700000046", "join046");
        MineScreens.signIn(user);
        // Calling the page's join method is what starts PlatformActivity.
        page().joinPlatform();
        PlatformActivity join = MineScreens.started(PlatformActivity.class);
        TextView phone = join.findViewById(R.id.tv_phone);
        // The phone is prefilled and masked, 13700000046 becoming 137****0046; the wait also
        // covers the screen's loading.
        Waits.until(() -> "137****0046".contentEquals(phone.getText()));

        MineRows.type(join, R.id.edit_user_name, "Ada");
        MineRows.type(join, R.id.edit_store_name, "Ada 母婴");
        join.findViewById(R.id.layout_store_type).performClick();
        // The store type choices show in a popup, whose first child is the list of categories.
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView categories = (ListView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        // Picks the first category.
        categories.performItemClick(null, 0, 0);

        ArrayList<Area> areas = new ArrayList<>();
        areas.add(area("330000", "浙江省"));
        areas.add(area("330100", "杭州市"));
        areas.add(area("330106", "西湖区"));
        // Request code 1 answers the area picker with province, city and district plus the street
        // typed there.
        shadowOf(join).callOnActivityResult(1, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("KEY_OUTPUT_ADDRESS_AREA_LIST", areas).putExtra("KEY_INPUT_STRING", "文三路 1 号"));
        MMLatLng location = new MMLatLng();
        location.setLatitude(30.27);
        location.setLongitude(120.13);
        location.setAddress("文三路");
        // Request code 2 answers the location picker with a point and its address.
        shadowOf(join).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("KEY_LOCATION", location));
        // Codes 3, 4 and 5 deliver the logo, two environment photos and the license photo.
        cropped(join, 3, "logo.png");
        cropped(join, 4, "room1.png", "room2.png");
        cropped(join, 5, "license.png");
        // The counts waited for are each one more than the images delivered: 3 for two environment
        // photos, 2 for one license photo.
        Waits.until(() -> ((ImageView) join.findViewById(R.id.iv_store_logo)).getDrawable() != null
                && ((RecyclerView) join.findViewById(R.id.recycler_view_environment)).getAdapter().getItemCount() == 3
                && ((RecyclerView) join.findViewById(R.id.recycler_view_verify)).getAdapter().getItemCount() == 2);

        // Submits from the options menu, not from a button.
        Menus.tap(join, R.id.menu_join_platform_sure);
        // Waits for the stored application before reading it, since the submit is answered
        // asynchronously.
        Waits.until(() -> Backend.store().first("shop_applications", s -> String.valueOf(user).equals(s.getString("user_id"))) != null);
        JSONObject applied = Backend.store().first("shop_applications", s -> String.valueOf(user).equals(s.getString("user_id")));
        assertEquals("Ada 母婴", applied.getString("business_name"));
        assertEquals("13700000046", applied.getString("telphone"));
        // The environment photo URLs are stored as one comma-joined string, so two photos split
        // into 2 parts.
        assertEquals(2, applied.getString("environment_pic_urls").split(",").length);
        // The area names and the street are joined with no separators: 浙江省 + 杭州市 + 西湖区 + 文三路 1 号.
        assertEquals("浙江省杭州市西湖区文三路 1 号", applied.getString("address"));
    }

    /** The form's rules: no owner's name, then no store name, each marked on its field. */
    @Test
    public void applicationNeedsItsFields() throws Exception {
        MineScreens.signIn(MineScreens.newUser("13700000047", "join047"));
        PlatformActivity join = MineScreens.open("/app/join/platform", PlatformActivity.class);
        // Submitting an empty form must stop at the owner's name and mark that field.
        Menus.tap(join, R.id.menu_join_platform_sure);
        assertEquals(join.getString(R.string.app_join_platform_user_name_null),
                String.valueOf(((android.support.design.widget.TextInputLayout) join.findViewById(R.id.text_input_layout_user_name)).getError()));
        MineRows.type(join, R.id.edit_user_name, "Ada");
        // With the owner's name filled, the next field checked is the store name.
        Menus.tap(join, R.id.menu_join_platform_sure);
        assertEquals(join.getString(R.string.app_join_platform_store_name_null),
                String.valueOf(((android.support.design.widget.TextInputLayout) join.findViewById(R.id.text_input_layout_store_name)).getError()));
    }

    /** A store's owner buys the second BDT product: an order at its price, then the pay screen. */
    @Test
    public void bdtProductIsBought() throws Exception {
        long user = MineScreens.newUser("13700000048", "join048");
        // A shop application for the user is stored before sign-in, so the BDT screen finds one
        // when it loads.
        JSONObject shop = new JSONObject();
        shop.put("id", Backend.store().nextId());
        shop.put("user_id", String.valueOf(user));
        shop.put("status", 10);
        Backend.store().insert("shop_applications", shop);
        MineScreens.signIn(user);
        page().joinBdt();
        BdtActivity bdt = MineScreens.started(BdtActivity.class);
        View screen = bdt.getWindow().getDecorView();
        // The product options load asynchronously; the tap waits until the option's text appears.
        Waits.until(() -> MineRows.withText(screen, "两年") != null);
        MineRows.tap(MineRows.withText(screen, "两年"));
        MineRows.type(bdt, R.id.edit_user_name, "Ada");
        MineRows.type(bdt, R.id.edit_phone, "13700000048");
        // The first purchase is refused until the protocol box is checked.
        bdt.findViewById(R.id.btn_buy).performClick();
        Waits.until(() -> bdt.getString(R.string.app_join_bdt_protocol_null).equals(ShadowToast.getTextOfLatestToast()));

        ((CheckBox) bdt.findViewById(R.id.ckb_bdt_protocol)).setChecked(true);
        // Lets the checkbox change be handled before the second tap.
        ShadowLooper.idleMainLooper();
        bdt.findViewById(R.id.btn_buy).performClick();
        // Buying starts the pay screen, read from the next started intent.
        Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PayWayActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        JSONObject order = Backend.store().first("bdt_orders", o -> String.valueOf(user).equals(o.getString("user_id")));
        // The order stored for the user carries the price expected for the chosen option.
        assertEquals(168000, order.getLongValue("price"));
    }

    /** Without a store there is no BDT: the screen offers to join the platform first. */
    @Test
    public void bdtNeedsAStore() throws Exception {
        // A fresh user with no shop application.
        MineScreens.signIn(MineScreens.newUser("13700000049", "join049"));
        BdtActivity bdt = MineScreens.open("/app/join/bdt", BdtActivity.class);
        // Without an application the screen shows a dialog; the check reads its text from the
        // dialog's own window.
        Waits.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(MineRows.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                bdt.getString(R.string.app_join_bdt_is_not_store)));
    }
}
