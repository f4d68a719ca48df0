/*
 * Gives the page's JavaScript access to app actions and sends answers back by running
 * app.<name>(...) scripts in the WebView. Navigation methods open pages through ARouter. Methods
 * that need a logged-in user first open the login page for a result under their own request code;
 * BrowseActivity forwards that result to onActivityResult, which resumes the navigation or reports
 * to the page. request makes a blocking HTTP call and answers through app.rc. Callbacks and log
 * lines are posted to HandlerDelivery as runnables that call loadUrl.
 */
package com.teltefen.mama.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yanzhenjie.nohttp.HandlerDelivery;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.TextRequest;
import com.teltefen.mama.event.ShareContentEvent;
import com.teltefen.mama.event.ShareMeEvent;
import com.teltefen.mama.user.entity.Address;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 给 JS 提供的接口。 JS 方面使用 <code>window.mmClient.???</code>，取决于初始化时绑定的名称，默认是“mmClient”。
 */
@Keep
@SuppressWarnings("unused")
public class JsApi {
    /**
     * App 为 JS 提供的接口。
     */
    public JsApi(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    private Activity mActivity;
    private WebView mWebView;

    /**
     * Has no body; the call succeeds only while the bridge is attached to the page.
     */
    @JavascriptInterface
    public void isApp() {}

    /**
     * Sends the user id to app.setUserId only when logged in; otherwise the page gets no callback.
     * The id is inserted into the script without quotes.
     */
    @JavascriptInterface
    public void initialize() {
        // 如果用户已经登录，那么就直接回调。
        if (AccountManager.getInstance().isLoggedIn())
            callback("setUserId", AccountManager.getInstance().getUserToken().getUserId());
    }

    /**
     * 加入平台，未登录时先进入登录页面。
     *
     * @see #login()
     * @see #onActivityResult(int, int, Intent)
     */
    @JavascriptInterface
    public void joinPlatform() {
        // A logged-in user goes straight to the join page; anyone else logs in first under
        // REQUEST_CODE_JOIN_PLATFORM, and onActivityResult opens the join page after RESULT_OK.
        if (AccountManager.getInstance().isLoggedIn())
            ARouter.getInstance().build("/app/join/platform").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_JOIN_PLATFORM);
    }

    /**
     * 加入 BDT，未登录时先进入登录页面。
     *
     * @see #login()
     * @see #onActivityResult(int, int, Intent)
     */
    @JavascriptInterface
    public void joinBdt() {
        // Same login-then-resume pattern as joinPlatform, using REQUEST_CODE_JOIN_BDT.
        if (AccountManager.getInstance().isLoggedIn())
            ARouter.getInstance().build("/app/join/bdt").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_JOIN_BDT);
    }

    /**
     * 进入店铺详情。
     */
    @JavascriptInterface
    public void shop(String shopId) {
        // A null or empty id is ignored, with no callback to the page.
        if (TextUtils.isEmpty(shopId)) return;
        ARouter.getInstance().build("/app/store/details")
                .withString("KEY_INPUT_STORE_ID", shopId)
                .navigation();
    }

    /**
     * 进入商品详情。
     */
    @JavascriptInterface
    public void goods(String goodsId) {
        if (TextUtils.isEmpty(goodsId)) return;
        ARouter.getInstance().build("/app/goods/details")
                .withString("KEY_INPUT_GOODS_ID", goodsId)
                .navigation();
    }

    /**
     * 进入活动详情
     */
    @JavascriptInterface
    public void activity(String activityId) {
        if (TextUtils.isEmpty(activityId)) return;
        ARouter.getInstance().build("/topic/activity/detail")
                .withString("activity_id", activityId)
                .navigation();
    }

    /**
     * 进入话题详情
     */
    @JavascriptInterface
    public void topic(String topicId) {
        if (TextUtils.isEmpty(topicId)) return;
        ARouter.getInstance().build("/topic/topic/detail")
                .withString("topic_id", topicId)
                .navigation();
    }

    /**
     * 进入帖子详情
     */
    @JavascriptInterface
    public void post(String postId) {
        if (TextUtils.isEmpty(postId)) return;
        ARouter.getInstance().build("/topic/post/detail")
                .withString("post_id", postId)
                .navigation();
    }

    /**
     * 关闭窗口。
     */
    @JavascriptInterface
    public void closeWindow() {
        // Finishes the hosting activity directly from the bridge call.
        mActivity.finish();
    }

    /**
     * 希望分享本页面。
     */
    @JavascriptInterface
    public void shareMe() {
        // BrowseActivity.shareMe receives this event and asks the page for its markup.
        EventBus.getDefault().post(new ShareMeEvent());
    }

    /**
     * 进入优惠券列表。
     */
    @JavascriptInterface
    public void coupon() {
        // Same login-then-resume pattern as joinPlatform, here with REQUEST_CODE_COUPON; baodou,
        // order, voucher and collect below repeat it with their own codes.
        if (AccountManager.getInstance().isLoggedIn())
            ARouter.getInstance().build("/app/mine/coupon/list").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_COUPON);
    }

    /**
     * 进入宝豆中心。
     */
    @JavascriptInterface
    public void baodou() {
        if (AccountManager.getInstance().isLoggedIn())
            ARouter.getInstance().build("/app/mine/baodou").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_BAODOU);
    }

    /**
     * 进入订单列表。
     */
    @JavascriptInterface
    public void order() {
        if (AccountManager.getInstance().isLoggedIn())
            ARouter.getInstance().build("/app/order/list").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_ORDER);
    }

    /**
     * 进入礼券中心。
     */
    @JavascriptInterface
    public void voucher() {
        if (AccountManager.getInstance().isLoggedIn())
            ARouter.getInstance().build("/app/virtual/list/").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_VOUCHER);
    }

    /**
     * 进入收藏列表。
     */
    @JavascriptInterface
    public void collect() {
        if (AccountManager.getInstance().isLoggedIn())
            ARouter.getInstance().build("/app/mine/collect/list").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_COLLECT);
    }

    /**
     * 进入登录页面。
     */
    @JavascriptInterface
    public void login() {
        // A logged-in user gets app.lc(1) at once. Otherwise the answer comes from
        // onActivityResult under REQUEST_CODE_LOGN: 1 for RESULT_OK and 0 for any other result.
        if (AccountManager.getInstance().isLoggedIn()) {
            callback("lc", "1");
        } else {
            log("Go to login.");
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_LOGN);
        }
    }

    /**
     * Sends api, relative to ApiUrls.BASE_URL, with the named method and with headers and params
     * given as JSON objects of strings. It waits for the reply and then calls app.rc with the body
     * or a status object. Example: method "post", headers {"a":"b"} and params {} send a POST
     * carrying header a: b and no parameters.
     */
    @JavascriptInterface
    public void request(String api, String method, String headers, String params) {
        TextRequest textRequest = new TextRequest(ApiUrls.BASE_URL + api, convertMethod(method));
        // Network only, so the page never receives a cached answer.
        textRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        // The null and size checks skip this loop when the headers text parses to nothing or to an
        // empty object.
        Map<String, String> headerMap = JSON.parseObject(headers, new TypeReference<Map<String, String>>() {});
        if (headerMap != null && headerMap.size() > 0) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                textRequest.setHeader(entry.getKey(), entry.getValue());
            }
        }

        Map<String, String> paramMap = JSON.parseObject(params, new TypeReference<Map<String, String>>() {});
        if (paramMap != null && paramMap.size() > 0) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                textRequest.set(entry.getKey(), entry.getValue());
            }
        }

        SyncRequestExecutor mRequestQueue = SyncRequestExecutor.INSTANCE;
        // execute blocks the calling bridge thread until the request finishes or fails.
        Response response = mRequestQueue.execute(textRequest);
        if (response.isSucceed()) {
            ApiResponse apiResponse = (ApiResponse) response.get();
            Headers request = apiResponse.getHeaders();
            String result = (String) apiResponse.get();
            // An empty body is replaced by a status object, for example
            // {"success":true,"code":204} for a 204 reply, so app.rc receives an object instead of
            // an empty argument.
            if (TextUtils.isEmpty(result)) {
                Map<String, Object> map = new HashMap<>();
                map.put("success", true);
                map.put("code", request.getResponseCode());
                result = JSON.toJSONString(map);
            }
            log("Request Succeed.");
            log(String.format("Response Headers: %1$s", JSON.toJSONString(request)));
            log(String.format("Response Body: %1$s", result));
            // The body is inserted into the script as it is, so the page sees it as a JavaScript
            // literal such as an object.
            callback("rc", result);
        } else {
            log("Request Failed.");
            Map<String, Object> map = new HashMap<>();
            map.put("success", false);
            // Every failure reports code 400; the exception type only chooses the message text.
            map.put("code", 400);

            Exception exception = response.getException();
            int message;
            // Each subtype is tested in turn, and a null exception or any other type falls through
            // to error_http_not_know.
            if (exception instanceof NetworkError) {
                message = R.string.error_http_network;
            } else if (exception instanceof TimeoutError) {
                message = R.string.error_http_timeout;
            } else if (exception instanceof UnKnownHostError) {
                message = R.string.error_http_host;
            } else if (exception instanceof URLError) {
                message = R.string.error_http_url;
            } else {
                message = R.string.error_http_not_know;
            }
            map.put("message", App.getContext().getString(message));
            callback("rc", JSON.toJSONString(map));
        }
    }

    /**
     * Maps the page's method name to a RequestMethod; a null or empty name gives GET.
     */
    private RequestMethod convertMethod(String method) {
        if (TextUtils.isEmpty(method)) {
            return RequestMethod.GET;
        } else {
            // Matching ignores case, so "post" gives POST, while a name not listed, such as
            // "CONNECT", falls back to GET.
            switch (method.toUpperCase()) {
                case "POST":
                    return RequestMethod.POST;
                case "PUT":
                    return RequestMethod.PUT;
                case "HEAD":
                    return RequestMethod.HEAD;
                case "PATCH":
                    return RequestMethod.PATCH;
                case "OPTIONS":
                    return RequestMethod.OPTIONS;
                case "TRACE":
                    return RequestMethod.TRACE;
                case "DELETE":
                    return RequestMethod.DELETE;
                default:
                    return RequestMethod.GET;
            }
        }
    }

    /**
     * 选择收货地址，未登录时先进入登录页面。
     *
     * @see #login()
     * @see #onActivityResult(int, int, Intent)
     */
    @JavascriptInterface
    public void selectAddress() {
        // Opens the address list in select mode (sign 1) for a result; the chosen address comes
        // back under REQUEST_CODE_ADDRESS_SELECT.
        if (AccountManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/app/user/address/list").withInt("KEY_INPUT_ADDRESS_SELECT_SIGN", 1).navigation(mActivity, REQUEST_CODE_ADDRESS_SELECT);
        } else {
            // After a successful login, REQUEST_CODE_ADDRESS_LOGIN calls this method again, so
            // selection starts without another page call.
            ARouter.getInstance().build("/app/user/login").navigation(mActivity, REQUEST_CODE_ADDRESS_LOGIN);
        }
    }

    /**
     * Request codes for pages opened for a result; they must stay distinct so onActivityResult can
     * tell which action to resume.
     */
    private static final int REQUEST_CODE_JOIN_PLATFORM = 100;
    private static final int REQUEST_CODE_JOIN_BDT = 101;
    private static final int REQUEST_CODE_COUPON = 102;
    private static final int REQUEST_CODE_BAODOU = 103;
    private static final int REQUEST_CODE_ORDER = 104;
    private static final int REQUEST_CODE_VOUCHER = 105;
    private static final int REQUEST_CODE_COLLECT = 106;
    private static final int REQUEST_CODE_ADDRESS_LOGIN = 107;
    private static final int REQUEST_CODE_ADDRESS_SELECT = 108;
    private static final int REQUEST_CODE_LOGN = 200;

    /**
     * Resumes the action behind a request code. It returns true for the seven navigation codes;
     * the address and login codes, and any other code, return false after their callbacks.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_JOIN_PLATFORM:
                // Only RESULT_OK resumes; a cancelled login sends the page no callback for these
                // navigation codes.
                if (resultCode == Activity.RESULT_OK) {
                    ARouter.getInstance().build("/app/join/platform").navigation();
                }
                return true;

            case REQUEST_CODE_JOIN_BDT:
                if (resultCode == Activity.RESULT_OK) {
                    ARouter.getInstance().build("/app/join/bdt").navigation();
                }
                return true;

            case REQUEST_CODE_COUPON:
                if (resultCode == Activity.RESULT_OK) {
                    ARouter.getInstance().build("/app/mine/coupon/list").navigation();
                }
                return true;

            case REQUEST_CODE_BAODOU:
                if (resultCode == Activity.RESULT_OK) {
                    ARouter.getInstance().build("/app/mine/baodou").navigation();
                }
                return true;

            case REQUEST_CODE_ORDER:
                if (resultCode == Activity.RESULT_OK) {
                    ARouter.getInstance().build("/app/order/list").navigation();
                }
                return true;

            case REQUEST_CODE_VOUCHER:
                if (resultCode == Activity.RESULT_OK) {
                    ARouter.getInstance().build("/app/virtual/list/").navigation();
                }
                return true;

            case REQUEST_CODE_COLLECT:
                if (resultCode == Activity.RESULT_OK) {
                    ARouter.getInstance().build("/app/mine/collect/list").navigation();
                }
                return true;

            case REQUEST_CODE_ADDRESS_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    this.selectAddress();
                } else {
                    log("The user canceled.");
                    // The argument carries its own quotes, which produces app.sac('error') in the
                    // page.
                    callback("sac", "'error'");
                }
                break;

            case REQUEST_CODE_ADDRESS_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    // data is read only on RESULT_OK; the address is serialized by fastjson and
                    // reaches app.sac as an object literal.
                    final Address address = data.getParcelableExtra("KEY_OUTPUT_ADDRESS_RECEIVE");
                    callback("sac", JSON.toJSONString(address));
                } else {
                    log("The user canceled.");
                    callback("sac", "'error'");
                }
                break;

            case REQUEST_CODE_LOGN:
                // Reports the login outcome as app.lc(1) or app.lc(0).
                callback("lc", resultCode == Activity.RESULT_OK ? "1" : "0");
                break;
        }
        return false;
    }

    /**
     * 分享特定内容。
     */
    @JavascriptInterface
    public void shareContent(String content) {
        // BrowseActivity.shareContent receives this event and runs ShareTask on the content.
        EventBus.getDefault().post(new ShareContentEvent(content));
    }

    /**
     * The argument is inserted without quotes, so it must already be a JavaScript expression; for
     * example, callback("lc", "1") runs javascript:app.lc(1).
     */
    private void callback(String function, String argument) {
        HandlerDelivery.getInstance().post(new CallbackRunnable(mWebView, function, argument));
    }

    /**
     * Messages appear in the page's console with the prefix "App, ".
     */
    private void log(String message) {
        HandlerDelivery.getInstance().post(new LogRunnable(mWebView, message));
    }

    /**
     * Builds and runs the javascript: URL that calls app.<functionName> with the stored argument
     * as written.
     */
    private static class CallbackRunnable implements Runnable {

        private final WebView mWebView;
        private final String functionName;
        private final String jsArgument;

        private CallbackRunnable(WebView mWebView, String functionName, String jsArgument) {
            this.mWebView = mWebView;
            this.functionName = functionName;
            this.jsArgument = jsArgument;
        }

        @Override
        public void run() {
            mWebView.loadUrl(String.format("javascript:app.%1$s(%2$s)", functionName, jsArgument));
            // Removes any still-queued posts of this same runnable from the handler.
            HandlerDelivery.getInstance().removeCallbacks(this);
        }
    }

    /**
     * Writes a message to the page console, escaped so it fits inside a single-quoted string.
     */
    private static class LogRunnable implements Runnable {

        private final WebView mWebView;
        private final String message;

        private LogRunnable(WebView mWebView, String message) {
            this.mWebView = mWebView;
            this.message = message;
        }

        @Override
        public void run() {
            // 转义后放进单引号的 JS 字符串中
            String escaped = message.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // For example, the message a'b becomes console.log('App, a\'b').
            mWebView.loadUrl(String.format("javascript:console.log('App, %1$s')", escaped));
            HandlerDelivery.getInstance().removeCallbacks(this);
        }
    }
}
