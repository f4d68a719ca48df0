/*
 * Robolectric tests of the in-app browser against the test backend, which is started before each
 * test. UrlRouter routes a site address to BrowseActivity, and its WebView exposes a JsApi bridge
 * named mmClient that the tests call directly in place of page script. Server replies return to
 * the page by loading a javascript:app.rc( URL, so the tests watch the WebView's last loaded URL.
 * Sharing runs in two steps: the toolbar asks the page for its content, and the bridge's
 * shareContent then opens the social screen. The tests also check location headers sent only to
 * the site's own pages, failure reporting, and a DELETE that reaches the server.
 */
package com.teltefen.mama.start;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.WebView;

import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.Menus;
import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.browse.BrowseActivity;
import com.teltefen.mama.browse.JsApi;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.social.SocialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() throws Exception {
        // A backend runs for every test, so bridge requests and the page fetch below have a server
        // to answer them.
        Backend.start(0);
    }

    /** A web link opens the browser on the site's page; its script's calls reach the server, and its toolbar's 分享 shares the page. */
    @Test
    public void linkOpensThePageWhoseScriptRequestsAndShares() throws Exception {
        String page = ApiUrls.SITE_URL + "/mobile/about";
        // The route is taken from the address alone, and it is checked through the next activity
        // the application started.
        UrlRouter.openUrl(page);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());

        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        JsApi api = (JsApi) shadowOf(webView).getJavascriptInterface("mmClient");
        api.request("/v1/base/banner", "GET", "{}", "{}");
        // The reply arrives asynchronously as a loaded javascript: URL that calls app.rc, so the
        // test polls for it.
        Waits.until(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:app.rc("));
        // topic_detail|1 is part of the banner data the backend returns for this request.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("topic_detail|1"));

        String html;
        // Fetches the same page's HTML over the network so it can be passed to shareContent as the
        // page's script would pass it.
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Menus.tap(activity, R.id.menu_share);
        // Tapping share does not share yet: it only asks the page, by loading a javascript: call
        // to mmClient.shareContent.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:mmClient.shareContent("));
        api.shareContent(html);
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocialActivity.class.getName(), board.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // The share extra is a Parcelable with no type named here, so it is written to a Parcel
        // and read back as strings in write order: first the picture address, then the title taken
        // from the page.
        board.<Parcelable>getParcelableExtra("KEY_INPUT_SHARE_CONTENT").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readString().endsWith("/site/images/8FC1FF.png"));
        assertEquals("关于妈妈", parcel.readString());
    }

    /** A page with nothing to share says so; a refused request reaches the page as refused. */
    @Test
    public void emptyShareAndFailedRequestAreReported() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putExtra("KEY_BROWSE_TARGET_URL", ApiUrls.SITE_URL + "/mobile/help");
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        JsApi api = (JsApi) shadowOf(webView).getJavascriptInterface("mmClient");

        // An empty string leaves nothing to share: the user sees the share-failed toast and no
        // share screen starts.
        api.shareContent("");
        Waits.until(() -> activity.getString(R.string.app_browse_share_failed)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The wrong password makes the backend refuse the login, and the refusal must still reach
        // the page as a reply with success false.
        api.request("/v1/user/login", "POST", "{}", "{\"mobile\":\"13800000001\",\"password\":\"wrong\"}");
        Waits.until(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:app.rc("));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"success\":false"));
        // Drains pending main-thread work so it does not carry over into later tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The site's page is told where the user is; a link it follows to another site is not. */
    @Test
    public void locationGoesToTheSiteAlone() {
        MMLatLng place = new MMLatLng();
        place.setLatitude(31.23037);
        place.setCity("上海市");
        // Only latitude and city are set on the saved location.
        AccountManager.getInstance().saveLocation(place);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                    .putExtra("KEY_BROWSE_TARGET_URL", ApiUrls.SITE_URL + "/mobile/help");
            WebView webView = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get().findViewById(R.id.web_view);
            // The headers go with the site page's own load, and the latitude is sent as its
            // decimal string.
            assertEquals("31.23037", shadowOf(webView).getLastAdditionalHttpHeaders().get("Latitude"));

            // Simulates the page following a link to another host: the client loads the address
            // itself, with the location headers present but empty rather than missing.
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/news");
            assertEquals("http://example.com/news", shadowOf(webView).getLastLoadedUrl());
            assertEquals("", shadowOf(webView).getLastAdditionalHttpHeaders().get("Latitude"));
            assertEquals("", shadowOf(webView).getLastAdditionalHttpHeaders().get("CityName"));
        } finally {
            // Clears the saved location even after a failure, because AccountManager keeps it for
            // later tests.
            AccountManager.getInstance().saveLocation(null);
        }
    }

    /** A page's script that removes a collected goods item sends DELETE, and the server removes it. */
    @Test
    public void pageScriptDeleteReachesTheServerAsDelete() {
        Store store = Backend.store();
        UserToken token = new UserToken();
        // The token is issued by the backend for user 1, so the bridge's DELETE request is made as
        // that user.
        token.setToken(store.issueToken(store.find("users", 1)));
        token.setUserId("1");
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        AccountManager.getInstance().saveUserSession(token, account);
        // Seeds collect record 7001, for item 1 and user 1, which the request below must remove.
        store.insert("store_item_collects", com.alibaba.fastjson.JSONObject.parseObject("{id:'7001',item_id:'1',user_id:'1'}"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putExtra("KEY_BROWSE_TARGET_URL", ApiUrls.SITE_URL + "/mobile/help");
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        JsApi api = (JsApi) shadowOf(webView).getJavascriptInterface("mmClient");
        api.request("/v1/item/collect", "DELETE", "{}", "{\"item_id\":\"1\"}");
        // The record is checked only after the reply reaches the page, because the request
        // completes asynchronously.
        Waits.until(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:app.rc("));
        assertNull(store.find("store_item_collects", "7001"));
        // Signs out so that later tests start without this session.
        AccountManager.getInstance().saveUserSession(null, null);
    }
}
