/*
 * WebView that applies a fixed set of settings in its constructor. Every loadUrl call goes through
 * one method that adds client headers and copies cookies from the NoHttp cookie store into
 * WebView's CookieManager before loading. Location headers are filled in only for pages on the
 * AppConfig.HOST authority. Scroll changes go to one optional listener, and destroy is put off by
 * 250 ms.
 */
package com.teltefen.mama.base.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yanzhenjie.nohttp.HandlerDelivery;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.w;
import com.teltefen.mama.base.AppConfig;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.OnScrollChangedListener;
import com.teltefen.mama.base.entity.MMLatLng;

import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView 组件
 *
 */
public class MMWebView extends WebView {
    private OnScrollChangedListener scrollListener;

    public MMWebView(final Context context) {
        this(context, null);
    }

    public MMWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupSettings(@SuppressWarnings("unused") final Context context) {
        WebSettings setting = getSettings();

        // 设置 UA
        setting.setUserAgentString(w.sU());

        // 设置 WebView 编码方式
        setting.setDefaultTextEncodingName("utf-8");
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // 支持 JavaScript
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 允许 file 访问
        setting.setAllowFileAccess(true);

        // 设置布局
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 支持缩放;
        setting.setSupportZoom(true);

        // 隐藏缩放控制按钮
        setting.setDisplayZoomControls(false);

        // 启用内置缩放
        setting.setBuiltInZoomControls(true);

        // 支持 viewport
        setting.setUseWideViewPort(true);

        // 设置窗口多开
        setting.setSupportMultipleWindows(true);

        // 以概览模式加载页面
        setting.setLoadWithOverviewMode(true);

        // 启用 DOM Storage 与数据库
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);

        // 启用定位
        setting.setGeolocationEnabled(true);

        // 启用 Application Cache API
        setting.setAppCacheEnabled(true);
        // Cached copies are used even when expired, and the network is used only on a cache miss.
        // The cache directory is the same app cache path that CustomWebViewClient uses for images.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setAppCachePath(AccountManager.getInstance().appCachePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Off on API 19 and below, where CustomWebViewClient.onPageFinished turns it on once the
        // page has loaded. On later levels images load from the start.
        setting.setLoadsImagesAutomatically(Build.VERSION.SDK_INT > 19);
        // File access is allowed, but file URLs may not read other files or cross-origin content
        // through scripts.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setMediaPlaybackRequiresUserGesture(true);

        // 设置可获取焦点
        setFocusable(true);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void loadUrl(final String url) {
        // Passes a fresh HashMap so the header method can add entries to it.
        loadUrl(url, new HashMap<String, String>());
    }

    /**
     * The caller's map is changed in place, so it must be mutable, and any caller value for these
     * header names is replaced.
     */
    @Override
    public void loadUrl(final String url, final Map<String, String> extraHeaders) {
        // 设置请求头
        extraHeaders.put("Client-Version", "");
        extraHeaders.put("Client-Type", "Android");
        extraHeaders.put("Android-Version", Integer.toString(Build.VERSION.SDK_INT));

        // 位置只发给本站页面
        MMLatLng location = AccountManager.getInstance().getLocation();
        // Location is sent only when the URL's authority equals that of AppConfig.HOST, ignoring
        // case. The authority includes any port, so the same host on another port gets empty
        // values. The headers are always present and are empty when there is no location or the
        // host differs.
        if (location != null && url != null && Uri.parse(AppConfig.HOST).getAuthority().equalsIgnoreCase(Uri.parse(url).getAuthority())) {
            extraHeaders.put("Latitude", Double.toString(location.getLatitude()));
            extraHeaders.put("Longitude", Double.toString(location.getLongitude()));
            extraHeaders.put("CityName", location.getCity());
            extraHeaders.put("AddressCode", location.getAddressCode());
        } else {
            extraHeaders.put("Latitude", "");
            extraHeaders.put("Longitude", "");
            extraHeaders.put("CityName", "");
            extraHeaders.put("AddressCode", "");
        }

        // 注入cookie
        if (url != null && url.startsWith("http")) {
            try {
                Uri urlObject = Uri.parse(url);
                // Cookies are looked up by scheme and host only, so the URL's path and query play
                // no part.
                String allCookiesUrl = urlObject.getScheme() + "://" + urlObject.getHost();

                Logger.d("Load cookie for url: " + allCookiesUrl);
                List<HttpCookie> httpCookies = NoHttp.sP().getCookieStore().get(URI.create(allCookiesUrl));

                // 添加 Cookie
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                for (HttpCookie cookie : httpCookies) {
                    // Each cookie is written to CookieManager under its own domain, with its name,
                    // value, path and domain. Other attributes, such as expiry, are not copied.
                    String cookieString = cookie.getName() + "=" + cookie.getValue() + "; path=" + cookie.getPath() + "; domain=" + cookie.getDomain();
                    cookieManager.setCookie(cookie.getDomain(), cookieString);
                }
                // Cookies are persisted, by flush on Lollipop and later and through
                // CookieSyncManager before that, ahead of the page request below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.createInstance(NoHttp.getContext()).sync();
                }
            } catch (Exception e) {
                // Any failure is printed, and the page still loads without the copied cookies.
                e.printStackTrace();
            }
        }

        super.loadUrl(url, extraHeaders);
    }

    public void setOnScrollChangedListener(final OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 通过投递任务的方式执行 destroy
     */
    @Override
    public void destroy() {
        // The real destroy runs at current uptime plus 250 ms. The view is still alive when this
        // method returns, so callers must not assume it is already destroyed.
        HandlerDelivery.getInstance().postAtTime(new Runnable() {
            @Override
            public void run() {
                MMWebView.super.destroy();
            }
        }, SystemClock.uptimeMillis() + 250);
    }
}
