/*
 * Hosts an HTML rich-text editor page from the app assets in a WebView and drives it by calling
 * functions on the page's RE object. Commands go through runJavascript, which waits in 100 ms
 * steps until onPageFinished marks the editor page loaded. It then uses evaluateJavascript on
 * KitKat and later, or a javascript: URL on older releases. Results come back through
 * evaluateJavascript callbacks or through the RichEditorJs bridge registered as Callback; both
 * routes feed internalCallback, which cleans up content and forwards it to the EditorCallback from
 * setValueCallback. Every string placed inside a script literal goes through escapeJsString first.
 */
package com.teltefen.mama.base.widget.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yanzhenjie.nohttp.h.j;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Description 富文本编辑view
 */
public class RichEditView extends WebView {

    /**
     * Written by onPageFinished and read by runJavascript; a finished load of any other URL sets
     * it back to false.
     */
    private boolean editorLoaded = false;
    private EditorCallback callback;

    public RichEditView(Context context) {
        super(context);
        initialize();
    }

    public RichEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RichEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Can be set at any time, since internalCallback reads this field when each result arrives.
     */
    public void setValueCallback(EditorCallback callback) {
        this.callback = callback;
    }

    /**
     * Single entry point for results from both evaluateJavascript and the bridge, so content
     * cleanup happens in one place.
     */
    private EditorCallback internalCallback = new EditorCallback() {
        @Override
        public void onValue(String content) {

            if (!TextUtils.isEmpty(content)) {
                // 去掉首尾引号
                if (content.length() >= 2 && content.startsWith("\"") && content.endsWith("\"")) {
                    StringBuilder builder = new StringBuilder(content);
                    builder.deleteCharAt(0);
                    builder.deleteCharAt(content.length() - 2);
                    content = builder.toString();
                }

                // Decoding runs only on a non-empty string. URLDecoder also turns + into a space,
                // so a%20b+c becomes "a b c".
                if (!"".equals(content)) {
                    try {
                        content = URLDecoder.decode(content, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Null or empty content is still forwarded unchanged.
            if (callback != null) {
                callback.onValue(content);
            }
        }

        @Override
        public void onImageCount(int count) {
            // Forwarded to the callback given in setValueCallback.
            callback.onImageCount(count);
        }

        @Override
        public void onVideoCount(int count) {
            callback.onVideoCount(count);
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initialize() {

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Scripts must be enabled both for the editor page and for the javascript: calls below.
        getSettings().setJavaScriptEnabled(true);

        // The bridge gets its own forwarding callback so that every page reply reaches
        // internalCallback.
        addJavascriptInterface(new RichEditorJs(new EditorCallback() {
            @Override
            public void onValue(String content) {
                internalCallback.onValue(content);
            }

            @Override
            public void onImageCount(int count) {
                internalCallback.onImageCount(count);
            }

            @Override
            public void onVideoCount(int count) {
                internalCallback.onVideoCount(count);
            }
        }), "Callback");

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output is mapped to the matching Logger level; TIP goes to verbose.
                switch (consoleMessage.messageLevel()) {
                    case LOG:
                        Logger.i("Html pager: " + consoleMessage.message());
                        break;
                    case DEBUG:
                        Logger.d("Html pager: " + consoleMessage.message());
                        break;
                    case ERROR:
                        Logger.e("Html pager: " + consoleMessage.message());
                        break;
                    case TIP:
                        Logger.v("Html pager: " + consoleMessage.message());
                        break;
                    case WARNING:
                        Logger.w("Html pager: " + consoleMessage.message());
                        break;
                }
                // Returning true marks the message as handled, so the WebView does not log it
                // again itself.
                return true;
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The editor counts as loaded only for this exact asset URL, compared ignoring
                // case.
                editorLoaded = url.equalsIgnoreCase("file:///android_asset/editor/editor.html");

                // These defaults go through runJavascript, so they run only once editorLoaded is
                // true. They set a 300 px height, an 18 px font and 5 px padding on every side.
                setEditorBackgroundColor(j.getColor(R.color.pagerBackgroundGray));
                setEditorFontColor(j.getColor(R.color.fontColorNormal));
                setEditorHeight(300);
                setEditorFontSize(18);
                setEditorPadding(5, 5, 5, 5);
            }
        });
        setFocusable(true);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the WebView.
                return false;
            }
        });
        // Loading starts in the constructor, so runJavascript holds back any command issued before
        // the page finishes.
        loadUrl("file:///android_asset/editor/editor.html");
    }

    /**
     * 提示
     */
    public void setPlaceholder(String placeholder) {
        runJavascript("javascript:RE.setPlaceholder('" + escapeJsString(placeholder) + "');");
    }

    /**
     * 设置内容
     */
    public void setContent(String html) {
        // Null is sent as an empty document rather than as the text null that escapeJsString would
        // produce.
        if (html == null) html = "";
        runJavascript("javascript:RE.setHtml('" + escapeJsString(html) + "');");
    }

    /**
     * 获取内容
     */
    public void getContent() {
        // The value is handed over to the view's thread through post, then cleaned up by
        // internalCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:RE.getHtml()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleResult(value);
                        }

                        public void handleResult(final String result) {
                            post(new Runnable() {

                                @Override
                                public void run() {
                                    internalCallback.onValue(result);
                                    removeCallbacks(this);
                                }
                            });
                        }
                    });
        } else {
            // loadUrl returns nothing, so on older versions this page function runs and any reply
            // can return only through the Callback bridge.
            loadUrl("javascript:RE.callbackHtml()");
        }
    }

    /**
     * 设置宽度单位
     */
    public void setEditorWidth(String width) {
        // Passes the CSS size text as given, such as 100% or 20em; the int overload always appends
        // px.
        runJavascript("javascript:RE.setWidth('" + escapeJsString(width) + "');");
    }

    /**
     * 设置宽度单位
     */
    public void setEditorWidth(int width) {
        runJavascript("javascript:RE.setWidth('" + width + "px');");
    }

    /**
     * 设置编辑器高度
     */
    public void setEditorHeight(int height) {
        runJavascript("javascript:RE.setHeight('" + height + "px');");
    }

    public void setEditorFontColor(int color) {
        runJavascript("javascript:RE.setBaseTextColor('" + toHexColor(color) + "');");
    }

    public void setEditorFontSize(int px) {
        runJavascript("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorPadding(int left, int top, int right, int bottom) {
        runJavascript("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    public void setEditorBackgroundColor(int color) {
        runJavascript("javascript:RE.setBackgroundColor('" + toHexColor(color) + "');");
    }

    public void insertImage(String url) {
        // The second argument of RE.insertImage is always sent empty.
        runJavascript("javascript:RE.insertImage('" + escapeJsString(url) + "', '')");
    }

    public void insertVideo(String videoUrl, String imageUrl) {
        runJavascript("javascript:RE.insertVideo('" + escapeJsString(videoUrl) + "', '" + escapeJsString(imageUrl) + "')");
    }

    public void getImagesLength() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:RE.getImagesLength()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleResult(value);
                        }

                        public void handleResult(final String result) {
                            post(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        // The count arrives as JSON text such as 3; anything that
                                        // does not parse, such as null, is reported as 0.
                                        internalCallback.onImageCount(Integer.valueOf(result));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        internalCallback.onImageCount(0);
                                    }
                                }
                            });
                        }
                    });
        } else {
            // Same fallback pattern as getContent uses on older versions.
            loadUrl("javascript:RE.callbackImageLength()");
        }
    }

    public void getVideoLength() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:RE.getVideosLength()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleResult(value);
                        }

                        public void handleResult(final String result) {
                            post(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        internalCallback.onVideoCount(Integer.valueOf(result));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        internalCallback.onVideoCount(0);
                                    }
                                }
                            });
                        }
                    });
        } else {
            loadUrl("javascript:RE.callbackVideoLength()");
        }
    }

    /**
     * 编辑器页面加载完成后执行脚本，否则延迟重试
     */
    private void runJavascript(final String script) {
        // Until the page is loaded, the script is retried every 100 ms with no retry limit.
        if (editorLoaded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                evaluateJavascript(script, null);
            } else {
                loadUrl(script);
            }
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    runJavascript(script);
                    // Clears any other queued copy of this same Runnable; the one now running has
                    // already left the queue.
                    removeCallbacks(this);
                }
            }, 100);
        }
    }

    private static String toHexColor(int color) {
        // The alpha byte is masked off, so 0x80336699 becomes #336699.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * 转义为单引号JavaScript字符串字面量的内容
     */
    private static String escapeJsString(String value) {
        // String.valueOf turns null into the four letters null, so a null argument reaches the
        // page as that text.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '&' || c == '%' || c == '\u2028' || c == '\u2029') {
                builder.append(String.format("\\u%04X", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

}
