/*
 * Pulls share details out of a page's HTML on a background thread while a loading dialog is shown.
 * execute takes the page URL and the HTML. parseShareInfo returns title, description and image
 * path, or null. deliverResult then runs on the main thread, dismisses the dialog and calls either
 * onShare or onError. The URL serves as the fallback title, and the title serves as the fallback
 * description.
 */
package com.teltefen.mama.browse;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.dialog.LoadingDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 分享内容辅助类.把网页中title、description与images元素标记取出,封装为一个数组,用两个方法供调用处执行分享与失败时处理.
 */
public class ShareTask extends AsyncTask<String, Void, String[]> {

    private LoadingDialog progressDialog;
    private ShareCallback callback;

    public ShareTask(Context context, ShareCallback callback) {
        // The dialog is created here, shown in onPreExecute and dismissed in deliverResult.
        progressDialog = new LoadingDialog(context);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    protected String[] doInBackground(String... params) {
        return parseShareInfo(params);
    }

    @Override
    protected void onPostExecute(String[] shareInfo) {
        deliverResult(shareInfo);
    }

    /**
     * Expects params[0] to be the page URL and params[1] the HTML, in the order BrowseActivity
     * passes them to execute.
     */
    protected String[] parseShareInfo(String... params) {
        // 页面地址，作为默认标题
        String title = params[0];
        String html = params[1];
        // Empty HTML gives null, which deliverResult turns into onError.
        if (TextUtils.isEmpty(html)) return null;

        Document document;
        try {
            document = Jsoup.parse(html);
        } catch (Exception e) {
            return null;
        }

        // 从页面获取 title
        String pageTitle = document.title();

        // 从页面获取 description
        String pageDescription = null;
        // Uses the first description meta tag with non-empty content; if every match is empty, the
        // last one's empty value is kept and replaced by the title below.
        for (Element element : document.head().select("meta")) {
            if ("description".equalsIgnoreCase(element.attr("name"))) {
                pageDescription = element.attr("content");
                if (!TextUtils.isEmpty(pageDescription)) {
                    break;
                }
            }
        }

        // 如果从页面获取到了标题
        if (!TextUtils.isEmpty(pageTitle)) {
            title = pageTitle;
        }
        if (TextUtils.isEmpty(pageDescription)) {
            pageDescription = title;
        }

        // Stays null when the page has no img element.
        String imgPath = null;
        // 从页面获取图片地址
        for (Element element : document.getElementsByTag("img")) {
            // If no img has an http or https source, imgPath keeps the last element's value;
            // BrowseActivity checks it again before using it as an image.
            imgPath = element.attr("abs:src");
            if (URLUtil.isNetworkUrl(imgPath)) {
                break;
            }
        }

        // title starts as the URL, so this returns null only when both the URL and the page title
        // are empty.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageDescription)) {
            return new String[]{title, pageDescription, imgPath};
        } else {
            return null;
        }
    }

    protected void deliverResult(String[] shareInfo) {
        // The dialog is dismissed before either callback, so the callbacks run with no dialog
        // shown.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        if (shareInfo == null) {
            callback.onError();
        } else {
            Logger.e("要分享的内容：" + JSON.toJSONString(shareInfo));
            // The array always has three entries in the order title, description, image, matching
            // the onShare parameters.
            callback.onShare(shareInfo[0], shareInfo[1], shareInfo[2]);
        }
    }

    public interface ShareCallback {

        void onShare(String shareTitle, String shareContent, String shareImage);

        void onError();
    }
}
