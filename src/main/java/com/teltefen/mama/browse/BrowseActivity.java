/*
 * Shows a web page in a WebView and links it to the app: the page can call JsApi under the name
 * mmClient, and share requests travel through EventBus. A share starts in shareMe, which makes the
 * page send its own markup back to JsApi.shareContent. JsApi posts a ShareContentEvent, and
 * shareContent here runs ShareTask off the main thread to pull out title, description and image,
 * then hands them to Social. Activity results go to JsApi so that logins started from the page can
 * resume.
 */
package com.teltefen.mama.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.webview.CustomWebViewClient;
import com.teltefen.mama.base.widget.webview.DialogChromeClient;
import com.teltefen.mama.event.ShareContentEvent;
import com.teltefen.mama.event.ShareMeEvent;
import com.teltefen.mama.social.Social;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浏览器页面。
 */
public class BrowseActivity extends BaseActivity {

    /**
     * Target address read from the intent extra; onCreate finishes the activity when it is null or
     * not a valid URL.
     */
    @Nullable
    @Autowired(name = "KEY_BROWSE_TARGET_URL")
    String browseUrl;

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Controls whether the options menu is inflated; it stays true unless the launching intent
     * sets the extra.
     */
    @Autowired(name = "KEY_INPUT_BOOLEAN")
    boolean showMenu = true;

    /**
     * Bridge object exposed to the page; it also receives every activity result, keyed by its own
     * request codes.
     */
    private JsApi jsApi;

    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_browse);

        // Injection must come before the URL check below, because browseUrl is filled only here.
        ARouter.getInstance().inject(this);
        // Binding assigns mWebView, so it has to happen before any WebView setup below.
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the subscriber methods below receive share
        // events from the menu and from JsApi.
        EventBus.getDefault().register(this);

        mWebView.setWebViewClient(new BrowseWebViewClient(this));
        mWebView.setWebChromeClient(new BrowseChromeClient(this));
        jsApi = new JsApi(this, mWebView);
        // The page script and the script built in shareMe both reach the bridge through this name.
        mWebView.addJavascriptInterface(jsApi, "mmClient");

        Logger.i("Origin URL: " + browseUrl);

        // An absent or malformed URL closes the page instead of showing a blank WebView.
        if (URLUtil.isValidUrl(browseUrl))
            loadUrl(browseUrl);
        else
            finish();
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true even when nothing is inflated, which leaves the menu empty when showMenu is
        // false.
        if (showMenu) getMenuInflater().inflate(R.menu.app_menu_browse, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                mWebView.reload();
                break;

            case R.id.menu_share:
                // Posts the same event that JsApi.shareMe posts, so shareMe below handles both the
                // menu and page requests.
                EventBus.getDefault().post(new ShareMeEvent());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every result to JsApi without calling super; JsApi tells the cases apart by
        // request code.
        jsApi.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分享自己。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareMe(ShareMeEvent event) {
        // Runs script in the page that reads the html element's markup, wraps it in head tags and
        // sends it back through the bridge's shareContent, which posts a ShareContentEvent.
        mWebView.loadUrl("javascript:mmClient.shareContent('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareContent(ShareContentEvent event) {
        // 获取页面地址
        final String url = mWebView.getUrl();

        // ShareTask gets the page URL as its fallback title and the event's markup as the content
        // to parse.
        new ShareTask(this, new ShareTask.ShareCallback() {
            @Override
            public void onShare(String shareTitle, String shareContent, String shareImage) {
                // The image is used only when it is an http or https URL, because ShareTask can
                // return a null or non-network path when no img qualifies.
                if (URLUtil.isNetworkUrl(shareImage))
                    Social.with(BrowseActivity.this).source(mWebView.getUrl()).shareWebWithImage(shareImage, shareTitle, shareContent, url);
                else
                    Social.with(BrowseActivity.this).source(mWebView.getUrl()).shareWeb(shareTitle, shareContent, url);
            }

            @Override
            public void onError() {
                showToastRes(R.string.app_browse_share_failed);
            }
        }).execute(url, event.getContent());
    }

    private class BrowseWebViewClient extends CustomWebViewClient {

        public BrowseWebViewClient(Context context) {
            super(context);
        }
    }

    private class BrowseChromeClient extends DialogChromeClient {

        public BrowseChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Copies each page title the WebView reports into the activity title.
            setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering first stops share events from reaching a WebView that is being destroyed.
        ViewUtil.destroyWebView(mWebView);

        super.onDestroy();
        // Unbinding nulls mWebView, so nothing after this point may use it.
        unbinder.unbind();
    }
}
