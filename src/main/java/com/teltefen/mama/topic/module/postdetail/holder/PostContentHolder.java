/*
 * Shows a post's HTML body inside a RecyclerView row through a WebView, and lets the page's script
 * open a native image gallery. The constructor sets up the WebView once: it enables script, blocks
 * link navigation and registers a "Gallery" bridge object. setContent stores the title on that
 * bridge before loading the HTML, so the gallery toolbar shows the title set most recently.
 * destroyWebView hands the WebView to a shared helper for teardown.
 */
package com.teltefen.mama.topic.module.postdetail.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.ItemAction;
import com.teltefen.mama.base.dialog.MessageDialog;
import com.teltefen.mama.base.util.JsonUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.base.widget.webview.CustomWebViewClient;
import com.teltefen.mama.base.widget.webview.DialogChromeClient;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;

import java.util.ArrayList;
import java.util.List;

public class PostContentHolder extends RecyclerView.ViewHolder {

    /**
     * The bridge is kept in a field so setContent can change its title after it has been
     * registered with the WebView.
     */
    protected GalleryJsInterface galleryInterface;

    protected WebView mWebView;

    public PostContentHolder(View itemView) {
        super(itemView);
        mWebView = (WebView) itemView.findViewById(R.id.wv_post_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Returning true cancels the load, so tapping a link inside the post does not navigate the
        // WebView away from it.
        mWebView.setWebViewClient(new CustomWebViewClient(itemView.getContext()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
        mWebView.setWebChromeClient(new DialogChromeClient(itemView.getContext()));
        galleryInterface = new GalleryJsInterface(itemView.getContext());
        // Exposes the bridge to page script under the name "Gallery"; script can call only the
        // methods marked @JavascriptInterface.
        mWebView.addJavascriptInterface(galleryInterface, "Gallery");
    }

    /**
     * 设置内容
     *
     * @param title   标题
     * @param content 文章内容（Html代码）
     */
    public void setContent(String title, String content) {
        // Null or empty content returns early and leaves the previous title and page in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        galleryInterface.mTitle = title;
        // The asset base URL lets relative paths in the loaded HTML resolve against the app's
        // assets folder; the raw content goes through TopicApi.buildHtml first.
        mWebView.loadDataWithBaseURL("file:///android_asset/", TopicApi.buildHtml(content), "text/html", "utf-8", null);
    }

    /**
     * 销毁WebView
     */
    public void destroyWebView() {
        ViewUtil.destroyWebView(mWebView);
    }

    /**
     * 供网页调用的图片预览接口
     */
    protected static class GalleryJsInterface {

        /**
         * Post title for the gallery toolbar: setContent writes it and preview reads it when the
         * page calls in.
         */
        private String mTitle;

        private final Context mContext;

        public GalleryJsInterface(Context context) {
            mContext = context;
        }

        /**
         * 图片预览
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void preview(String images, int currentIndex) {
            // The page passes the image list as a string that JsonUtil parses into strings; a null
            // or empty result shows nothing. For example, two URLs with currentIndex 1 open the
            // gallery on the second image.
            List<String> imageList = JsonUtil.parseList(images, String.class);
            if (imageList == null || imageList.isEmpty()) {
                return;
            }

            // Opens the gallery read-only (checkable false) at currentIndex, with a toolbar widget
            // titled from mTitle; tapping an item casts its data to String and shows it in a
            // message dialog.
            Album.gallery(mContext)
                    .checkable(false)
                    .checkedList(new ArrayList<String>(imageList))
                    .currentPosition(currentIndex)
                    .widget(WidgetFactory.createWidget(mContext, mTitle))
                    .itemClick(new ItemAction() {
                        @Override
                        public void onAction(Context mContext, Object data) {
                            showMessage(mContext, (String) data);
                        }

                        public void showMessage(Context context, String message) {
                            MessageDialog.create(context).setMessage(message).show();
                        }
                    })
                    .start();
        }
    }
}
