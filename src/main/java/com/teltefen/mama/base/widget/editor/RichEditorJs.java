/*
 * Bridge object exposed to the editor page's script. Page calls to onValue are handed to
 * HandlerDelivery and from there passed to the wrapped EditorCallback.
 */
package com.teltefen.mama.base.widget.editor;

import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;

import com.yanzhenjie.nohttp.HandlerDelivery;

/**
 * Description 供编辑器页面脚本调用的回调接口
 */
public class RichEditorJs {

    private EditorCallback callback;

    public RichEditorJs(EditorCallback callback) {
        this.callback = callback;
    }

    /**
     * 用于Js回调
     */
    @Keep
    @JavascriptInterface
    public void onValue(final String value) {
        // JavascriptInterface methods run on a WebView background thread, so the callback is
        // posted rather than called directly here.
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onValue(value);
            }
        });
    }
}
