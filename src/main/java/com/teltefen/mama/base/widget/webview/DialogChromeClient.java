/*
 * WebChromeClient that answers page requests for geolocation, alert, confirm and prompt with app
 * dialogs, and routes console output to the app logger. It also gives fixed answers for storage
 * quotas, new windows and unload prompts. The geolocation dialog is kept in a field, so a show
 * request while it is up does not open a second dialog and a hide request can dismiss it. The
 * confirm and alert dialogs cannot be cancelled, so the page's script stays blocked until a button
 * settles its result.
 */
package com.teltefen.mama.base.widget.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.dialog.PromptDialogs;

/**
 * 以对话框处理 JS 弹窗与定位权限的 WebChromeClient
 *
 */
public class DialogChromeClient extends WebChromeClient {
    private Context mContext;

    /**
     * Holds the pending permission dialog. Each button and the hide callback set it back to null,
     * so the next request builds a new dialog bound to its own origin and callback.
     */
    private AlertDialog geolocationDialog;

    public DialogChromeClient(final Context context) {
        this.mContext = context;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // While a dialog is showing, a new request reuses it, and its buttons answer only the
        // origin and callback it was built with.
        if (geolocationDialog == null || !geolocationDialog.isShowing()) {
            geolocationDialog = AlertDialog.newBuilder(mContext)
                    .setCancelable(false)
                    .setMessage(R.string.webview_location_hint)
                    .setNegativeButton(R.string.webview_location_grant, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
                            // The negative button grants and the positive button denies. Both pass
                            // retain true, so WebView keeps the choice for that origin after the
                            // current page.
                            callback.invoke(origin, true, true);
                            geolocationDialog = null;
                        }
                    })
                    .setPositiveButton(R.string.webview_location_denied, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
                            callback.invoke(origin, false, true);
                            geolocationDialog = null;
                        }
                    })
                    .create();
        }

        // A dialog that is already showing is not shown a second time.
        if (!geolocationDialog.isShowing()) {
            geolocationDialog.show();
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // Dismisses without invoking the callback, because WebView has withdrawn the request.
        if (geolocationDialog != null && geolocationDialog.isShowing()) {
            geolocationDialog.dismiss();
            geolocationDialog = null;
        }
    }

    /**
     * Returning true tells WebView the app will settle result. Cancel makes the page's confirm()
     * call return false, and confirm makes it return true.
     */
    @Override
    public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
        AlertDialog.newBuilder(mContext)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
                        result.cancel();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
                        result.confirm();
                    }
                })
                .setMessage(message)
                .show();

        return true;
    }

    /**
     * The text entered in the PromptDialogs prompt is passed to result.confirm and becomes the
     * return value of the page's prompt() call.
     */
    @Override
    public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
        PromptDialogs.showPrompt(mContext, message, message, defaultValue, new PromptDialogs.PromptCallback() {
            @Override
            public boolean onInput(final String text) {
                result.confirm(text);
                return true;
            }
        });
        // Returns true as soon as the dialog is started; the page waits until result is confirmed.
        return true;
    }

    @Override
    public boolean onJsAlert(final WebView view, @SuppressWarnings("unused") final String url, final String message, final JsResult result) {
        // Shows a titled dialog with a single confirm button, which releases the page's alert()
        // call.
        AlertDialog.newBuilder(mContext)
                .setCancelable(false)
                .setTitle(mContext.getString(R.string.title_dialog))
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int which) {
                        result.confirm();
                    }
                })
                .show();
        return true;
    }

    @Override
    public void getVisitedHistory(@SuppressWarnings("unused") final ValueCallback<String[]> callback) {

    }

    @Override
    public boolean onJsBeforeUnload(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final String url, @SuppressWarnings("unused") final String message, @SuppressWarnings("unused") final JsResult result) {
        // False leaves beforeunload prompts to WebView's default handling.
        return false;
    }

    @Override
    public void onCloseWindow(@SuppressWarnings("unused") final WebView window) {

    }

    @Override
    public boolean onCreateWindow(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final boolean isDialog,
                                  @SuppressWarnings("unused") final boolean isUserGesture, @SuppressWarnings("unused") final Message resultMsg) {
        // False declines every new-window request, even though MMWebView enables multiple windows
        // and lets scripts open windows.
        return false;
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onProgressChanged(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final int newProgress) {

    }

    @Override
    public void onReceivedIcon(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final Bitmap icon) {

    }

    @Override
    public void onReceivedTouchIconUrl(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final String url,
                                       @SuppressWarnings("unused") final boolean precomposed) {

    }

    @Override
    public void onRequestFocus(@SuppressWarnings("unused") final WebView view) {

    }

    @Override
    @Deprecated
    public void onShowCustomView(@SuppressWarnings("unused") final View view, @SuppressWarnings("unused") final int requestedOrientation, @SuppressWarnings("unused") final CustomViewCallback callback) {

    }

    @Override
    public void onShowCustomView(@SuppressWarnings("unused") final View view, @SuppressWarnings("unused") final CustomViewCallback callback) {

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returning null here and in getVideoLoadingProgressView keeps WebView's default poster
        // and loading view.
        return null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(final long requiredStorage, @SuppressWarnings("unused") final long quota,
                                         final WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the required size; for example, a 5 MB request sets the quota to 10 MB.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        // Each console level maps to a logger level with an "Html pager: " prefix: ERROR to e,
        // WARNING to w, TIP to v, LOG to i and DEBUG to d. Returning true marks the message as
        // handled, so WebView does not log it again.
        final ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
        switch (messageLevel) {
            case ERROR:
                Logger.e("Html pager: " + consoleMessage.message());
                break;
            case WARNING:
                Logger.w("Html pager: " + consoleMessage.message());
                break;
            case TIP:
                Logger.v("Html pager: " + consoleMessage.message());
                break;
            case LOG:
                Logger.i("Html pager: " + consoleMessage.message());
                break;
            case DEBUG:
                Logger.d("Html pager: " + consoleMessage.message());
                break;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onExceededDatabaseQuota(@SuppressWarnings("unused") final String url, @SuppressWarnings("unused") final String databaseIdentifier,
                                        final long quota, @SuppressWarnings("unused") final long estimatedDatabaseSize,
                                        @SuppressWarnings("unused") final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
        // Passing the current quota back leaves it unchanged, so databases get no extra space.
        quotaUpdater.updateQuota(quota);
    }

    @Override
    public void onReceivedTitle(@SuppressWarnings("unused") final WebView view, final String title) {
        Logger.i("onReceivedTitle: " + title);
    }

    @Override
    @Deprecated
    public boolean onJsTimeout() {
        Logger.i("onJsTimeout");
        // True asks WebView to interrupt the long-running script.
        return true;
    }
}
