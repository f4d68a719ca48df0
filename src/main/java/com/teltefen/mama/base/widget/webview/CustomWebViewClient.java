/*
 * WebViewClient that serves network images from a disk cache, hands some URLs to other apps, and
 * gives fixed answers for form resubmission, redirects and SSL errors. Image requests go through
 * the string form of shouldInterceptRequest. On first use it downloads the image with Glide into
 * the app cache directory, and after that it streams the cached file; any failure serves a bundled
 * placeholder image. Navigation runs through an ordered chain in shouldOverrideUrlLoading that
 * ends with UrlIntentLauncher and then with loading the URL in the same view.
 */
package com.teltefen.mama.base.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.yanzhenjie.nohttp.h.d;
import com.yanzhenjie.nohttp.tools.IOUtils;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * WebView 客户端
 *
 */
public class CustomWebViewClient extends WebViewClient {
    private Context mContext;

    public CustomWebViewClient(final Context context) {
        this.mContext = context;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        String mimeType = FileUtil.getMimeType(url);
        boolean isNetUrl = URLUtil.isNetworkUrl(url);
        // Only network URLs whose mime type contains "image" are handled here. Everything else
        // falls to the default, which returns null so WebView loads it normally.
        if (mimeType.contains("image") && isNetUrl) {
            // The cache file is named by d.cH(url) inside the app cache path, which MMWebView also
            // gives WebView as its cache directory.
            String fileName = d.cH(url);
            File imageCacheFile = new File(AccountManager.getInstance().appCachePath, fileName);
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // Downloads only when no regular file exists yet; otherwise the cached copy is
                // served without network access.
                if (!imageCacheFile.isFile() || !imageCacheFile.exists()) {
                    Logger.i(String.format(Locale.getDefault(), "Load image for html: %1$s", url));

                    // get() below blocks until Glide finishes the download. WebView calls this
                    // method on a background thread, not the UI thread.
                    FutureTarget<File> imageTarget = Glide.with(mContext)
                            .load(url)
                            .downloadOnly(720, 1280);

                    // The downloaded file and the new cache file are opened as streams and handed
                    // to IOUtils.c. If anything fails, both are closed again quietly in the catch
                    // block.
                    IOUtils.createNewFile(imageCacheFile);
                    inputStream = new FileInputStream(imageTarget.get());
                    outputStream = new FileOutputStream(imageCacheFile);
                    IOUtils.c(inputStream, outputStream);

                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(outputStream);
                }
                return new WebResourceResponse(mimeType, "utf-8", new FileInputStream(imageCacheFile));
            } catch (Exception e) {
                // Any failure, including an interrupted or failed download, closes the streams and
                // passes the cache file to IOUtils.M. It then answers with default_failed_image
                // re-encoded as a PNG at quality 100, under the requested mime type.
                Logger.e(e);
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(outputStream);
                IOUtils.M(imageCacheFile);
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_failed_image);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                IOUtils.a(byteArrayOutputStream);
                IOUtils.closeQuietly(byteArrayOutputStream);
                return new WebResourceResponse(mimeType, "utf-8", new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
            }
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * The default implementation of this overload calls the string overload above, so the image
     * cache applies on API levels that use this form too.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (MailTo.isMailTo(url)) {
            MailTo mailTo = MailTo.parse(url);
            Intent i = createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
            mContext.startActivity(i);
            view.reload();
            return true;
        } else if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves only implicit resolution. A parse or
                // start failure returns false, and WebView then loads the URL itself.
                intent.setComponent(null);
                intent.setSelector(null);
                mContext.startActivity(intent);
                return true;
            } catch (Exception e) {
                Logger.e(e);
                return false;
            }
        } else if (URLUtil.isNetworkUrl(url) && url.endsWith(".mp3")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "audio/*");
            mContext.startActivity(intent);
            return true;
        } else if (URLUtil.isNetworkUrl(url) && (url.endsWith(".mp4") || url.endsWith(".3gp"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            mContext.startActivity(intent);
            return true;
        } else if (mContext instanceof Activity && UrlIntentLauncher.handleExternalUrl((Activity) mContext, url)) {
            return true;
        } else if (URLUtil.isNetworkUrl(url) || URLUtil.isAboutUrl(url) || URLUtil.isJavaScriptUrl(url)) {
            // If view is an MMWebView, this goes through its loadUrl, which adds the client
            // headers and cookies.
            view.loadUrl(url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private static Intent createEmailIntent(final String recipient, final String subject, final String body, final String cc) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.setType("message/rfc822");
        return intent;
    }

    /**
     * The default implementation calls the string overload, so the chain above covers this form as
     * well.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void doUpdateVisitedHistory(final WebView view, @SuppressWarnings("unused") final String url, @SuppressWarnings("unused") final boolean isReload) {

    }

    @Override
    public void onFormResubmission(@SuppressWarnings("unused") final WebView view, final Message dontResend, final Message resend) {
        // Form data is always sent again without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onLoadResource(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final String url) {

    }

    @Override
    public void onPageFinished(final WebView view, @SuppressWarnings("unused") final String url) {
        // 页面加载完成后再加载图片
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            // On API 19 and below MMWebView starts with automatic image loading off, and this
            // turns it on once the page is done. On later levels the flag is already on.
            view.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onPageStarted(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final String url, @SuppressWarnings("unused") final Bitmap favicon) {

    }

    @Override
    public void onReceivedLoginRequest(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final String realm,
                                       @SuppressWarnings("unused") final String account, @SuppressWarnings("unused") final String args) {

    }

    @Override
    public void onReceivedHttpAuthRequest(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final HttpAuthHandler handler,
                                          @SuppressWarnings("unused") final String host, @SuppressWarnings("unused") final String realm) {

    }

    @Override
    public void onReceivedSslError(@SuppressWarnings("unused") final WebView view, final SslErrorHandler handler, @SuppressWarnings("unused") final SslError error) {
        // Every certificate error cancels the load without showing a prompt.
        handler.cancel();
    }

    @Override
    public void onScaleChanged(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final float oldScale, @SuppressWarnings("unused") final float newScale) {

    }

    @Override
    public void onTooManyRedirects(@SuppressWarnings("unused") final WebView view, final Message cancelMsg, @SuppressWarnings("unused") final Message continueMsg) {
        cancelMsg.sendToTarget();
    }

    @Override
    public void onUnhandledKeyEvent(final WebView view, final KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideKeyEvent(@SuppressWarnings("unused") final WebView view, @SuppressWarnings("unused") final KeyEvent event) {
        // False lets WebView handle every key event itself.
        return false;
    }
}
