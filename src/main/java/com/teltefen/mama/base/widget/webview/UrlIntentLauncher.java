/*
 * Decides whether a URL should be handed to another app and starts that app if so. The URL is
 * parsed as an intent. If nothing resolves it, the app market is searched for the intent's
 * package. Otherwise the intent is made browsable and implicit and then started; common web-style
 * URLs also need a handler whose filter names both a data authority and a data path.
 */
package com.teltefen.mama.base.widget.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.Logger;

import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 启动 Intent Url
 *
 */
@SuppressWarnings("unused")
public class UrlIntentLauncher {

    static final Pattern URL_PATTERN;

    static {
        URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");
    }

    public static boolean handleExternalUrl(final Activity activity, final String uriString) {
        Intent intent;
        try {
            intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
        } catch (final URISyntaxException ex) {
            // Unparsable input returns false, so the caller can load the URL in the WebView.
            return false;
        }

        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            // 没有可处理的 Activity 时，跳转到应用市场
            final String packageName = intent.getPackage();

            // Without a package there is nothing to search for, so the URL is left to the caller.
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }

            // 在应用市场中搜索该包名
            final Uri marketUri = Uri.parse("market://search?q=pname:" + packageName);
            intent = new Intent(Intent.ACTION_VIEW, marketUri);

            // 确保可以由浏览器启动
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                activity.startActivity(intent);
            } catch (final ActivityNotFoundException ex) {
                Logger.e(ex);
                return false;
            }
            return true;
        }

        // 确保它可以由浏览器启动
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        // 清除显式组件，防止直接打开指定组件
        intent.setComponent(null);
        intent.setSelector(null);
        intent.putExtra(activity.getPackageName() + ".Origin", 1);

        // 如果是普通的 URL，只有存在专门处理该数据的 activity 时才启动
        if (URL_PATTERN.matcher(uriString).matches()) {
            if (!hasDataFilterMatch(activity, intent)) {
                return false;
            }
        }

        try {
            // Returns false when this activity is itself the best match, so such URLs fall back to
            // the WebView.
            if (activity.startActivityIfNeeded(intent, -1)) {
                return true;
            }
        } catch (final ActivityNotFoundException ex) {
            Logger.e(ex);
        }
        return false;
    }

    private static boolean hasDataFilterMatch(final Context context, final Intent intent) {
        final List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);

        if (handlers == null || handlers.isEmpty()) {
            return false;
        }

        for (final ResolveInfo resolveInfo : handlers) {
            final IntentFilter filter = resolveInfo.filter;
            if (filter == null) {
                // 没有筛选器
                continue;
            }
            // A filter with no data authority or no data path is skipped, so handlers that declare
            // only a scheme do not count.
            if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                continue;
            }
            return true;
        }
        return false;
    }
}
