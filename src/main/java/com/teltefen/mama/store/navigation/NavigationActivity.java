/*
 * Shows a web page in a WebView for the URL passed in the launching intent, and keeps hiding some
 * of the page's elements while the screen is visible. onCreate injects the URL, binds the WebView,
 * installs the clients and loads the page. onResume starts a task that runs a script through
 * loadUrl and reposts itself every half second; onPause and onDestroy cancel it. Back moves
 * through the WebView's history before closing, the page title becomes the activity title, and
 * geolocation is granted only to an origin with the same scheme and host as the loaded URL.
 */
package com.teltefen.mama.store.navigation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.widget.webview.CustomWebViewClient;
import com.teltefen.mama.base.widget.webview.DialogChromeClient;

public class NavigationActivity extends BaseActivity {

    @Autowired(name = "KEY_BROWSE_TARGET_URL")
    String targetUrl;

    @BindView(R.id.web_view)
    WebView mWebView;

    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_navigation);
        // Injection must run before loadUrl below, because targetUrl stays null until it does.
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);

        mWebView.setWebViewClient(new WebClient(this));
        mWebView.setWebChromeClient(new ChromeClient(this));

        Logger.i("URL: " + targetUrl);

        mWebView.loadUrl(targetUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first run waits SECOND_IN_MILLIS / 2, which is 500 ms, the same interval the task
        // reposts itself with.
        mWebView.postDelayed(hideNavElementsTask, DateUtils.SECOND_IN_MILLIS / 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the repeating script while the activity is not in front; onResume starts it again.
        mWebView.removeCallbacks(hideNavElementsTask);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and leaves the activity only
        // when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The task is cancelled first so that a pending run cannot call loadUrl on a WebView
            // that is being torn down.
            mWebView.removeCallbacks(hideNavElementsTask);

            //释放WebView
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.onPause();
            mWebView.clearHistory();
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
        // Unbind runs last because it sets mWebView to null, which the teardown above still needs.
        unbinder.unbind();
    }

    private class WebClient extends CustomWebViewClient {

        public WebClient(Context context) {
            super(context);
        }
    }

    private class ChromeClient extends DialogChromeClient {

        public ChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            NavigationActivity.this.setTitle(title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation only when the requesting origin matches the loaded page. The last
            // argument, false, means the choice is not remembered, so each later request is
            // decided again.
            callback.invoke(origin, isTargetOrigin(origin), false);
        }
    }

    /**
     * Compares only scheme and host, ignoring case, so port and path play no part. For example, an
     * https origin whose host differs only in letter case passes, while an http origin against an
     * https target fails. A null origin or URL, or a target with no scheme or host, gives false.
     */
    private boolean isTargetOrigin(String origin) {
        if (origin == null || targetUrl == null) {
            return false;
        }
        Uri target = Uri.parse(targetUrl);
        Uri requested = Uri.parse(origin);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(requested.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(requested.getHost());
    }

    /**
     * Repeating task shared by onResume, onPause and onDestroy. Each run injects a script that
     * sets display to none on every element carrying one of the listed class names, so elements
     * the page adds later are hidden on the next pass.
     */
    private Runnable hideNavElementsTask = new Runnable() {
        @Override
        public void run() {
            String hideNavScript = "javascript:(function(){var cn=new Array('map_locate','map_download icon','nearby_top_goback','common_beforefooter','common_footer');for(i=0;i<cn.length;i++){var t=document.getElementsByClassName(cn[i]);if(t!=null&&t.length>0){for(j=0;j<t.length;j++){t[j].style.display='none'}}}})();";
            NavigationActivity.this.mWebView.loadUrl(hideNavScript);

            // 每0.5秒隐藏一次导航元素
            NavigationActivity.this.mWebView.removeCallbacks(this);
            // Together with the removeCallbacks call just above, this keeps at most one run
            // queued, even if onResume posts the task again while a run is still waiting.
            NavigationActivity.this.mWebView.postDelayed(this, 500);
        }
    };
}
