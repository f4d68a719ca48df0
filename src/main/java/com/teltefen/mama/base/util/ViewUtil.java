/*
 * Sizing and cleanup helpers for views. Scaled sizes map a width measured against a reference
 * layout width onto the real screen width from ScreenUtil, then keep the given aspect ratio for
 * the height. ScreenUtil.init must have run first, or every scaled result is 0. The SearchView
 * helpers reach into the appcompat search layout by its view ids.
 */
package com.teltefen.mama.base.util;

import android.support.annotation.DrawableRes;
import android.support.v7.appcompat.R;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * View帮助类
 *
 */

public class ViewUtil {

    public static EditText findSearchEditText(SearchView searchView) {
        // Returns null if the SearchView layout has no view with this id.
        return (EditText) searchView.findViewById(R.id.search_src_text);
    }

    public static void setSearchIcon(SearchView searchView, @DrawableRes int resId) {
        ImageView imgSearch = (ImageView) searchView.findViewById(R.id.search_go_btn);
        imgSearch.setImageResource(resId);
    }

    public static void clearSearchFocus(SearchView searchView) {
        EditText etSearch = findSearchEditText(searchView);
        etSearch.clearFocus();
    }

    /**
     * 设置单独大小
     *
     * @param view View
     */
    public static void setSize(View view, int width, int height) {
        // Changes the layout params without requestLayout, so the new size appears only at the
        // next layout pass; setSizeAndLayout applies it at once.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
    }

    /**
     * 变化后通知视图修改大小
     *
     * @param view   View
     * @param width  宽度(PX)
     * @param height 高度(PX)
     */
    public static void setSizeAndLayout(View view, int width, int height) {
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * 设置按比例缩放的大小
     *
     * @param view       View
     * @param width      宽度基准值
     * @param height     高度基准值
     * @param baseWidth  宽度基准参考值
     */
    public static void setScaledSize(View view, int width, int height, int baseWidth) {
        int[] size = computeScaledSize(width, height, baseWidth);
        view.getLayoutParams().width = size[0];
        view.getLayoutParams().height = size[1];
        view.requestLayout();
    }

    public static int[] scaleSize(int width, int height, int baseWidth) {
        return computeScaledSize(width, height, baseWidth);
    }

    public static int[] computeScaledSize(int width, int height, int baseWidth) {
        int[] size = new int[2];
        // Integer math: with screenWidth 1080, width 300, height 200 and baseWidth 750, this gives
        // 432 wide and 288 high.
        size[0] = ScreenUtil.screenWidth * width / baseWidth;
        // The height follows the scaled width to keep the width-to-height ratio; a width of 0
        // divides by zero here.
        size[1] = size[0] * height / width;
        return size;
    }

    /**
     * 设置按比例缩放的大小
     *
     * @param view      View
     * @param width     宽度基准值
     * @param baseWidth 基准参考值
     */
    public static void setScaledWidth(View view, int width, int baseWidth) {
        // Only the width is scaled; the height is left as it was.
        view.getLayoutParams().width = ScreenUtil.screenWidth * width / baseWidth;
        view.requestLayout();
    }

    /**
     * 销毁WebView
     *
     * @param webView WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Loading a blank page first replaces the current page before loading is stopped and
            // the view is paused and cleared.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();

            // The view is detached from its parent before destroy(), so it is no longer in the
            // view hierarchy when destroyed.
            if (webView.getParent() != null)
                ((ViewGroup) webView.getParent()).removeView(webView);

            webView.destroy();
        }
    }

}
