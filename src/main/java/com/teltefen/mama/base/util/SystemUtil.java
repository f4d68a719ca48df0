/*
 * Helpers for ending the process, building map camera options, showing or hiding the soft
 * keyboard, and copying text to the clipboard. Each takes its context from the argument; the map
 * camera instead starts from the account's stored location.
 */
package com.teltefen.mama.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.FloatRange;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.MMLatLng;

/**
 * 系统操作帮助类
 *
 */

public class SystemUtil {

    public static void killApp() {
        //获取Pid
        int pid = android.os.Process.myPid();
        //杀死该应用进程
        android.os.Process.killProcess(pid);
        // System.exit follows killProcess as a second way of ending the process.
        System.exit(0);
    }

    /**
     * 地图参数
     *
     * @param zoom 放大级别
     * @return 地图参数
     */
    public static AMapOptions createMapOptions(@FloatRange(from = 3.0f, to = 19.0f) float zoom) {
        // Uses the account's saved location when present, otherwise a fixed default coordinate.
        MMLatLng latLng = AccountManager.getInstance().getLatLng();

        LatLng position = null;

        if (latLng != null)
            position = new LatLng(latLng.getLatitude(), latLng.getLongitude());

        if (position == null)
            position = new LatLng(30.27814, 120.170936);

        // Tilt and bearing are 0; the zoom range in the annotation is a lint hint and is not
        // checked at runtime.
        CameraPosition cameraPosition = new CameraPosition(position, zoom, 0, 0);
        AMapOptions options = new AMapOptions();
        options.camera(cameraPosition);

        return options;
    }

    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A focused view is needed for its window token; with nothing focused, the call does
        // nothing.
        View focusView = activity.getCurrentFocus();

        if (manager != null && focusView != null)
            manager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (manager != null)
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // Focus comes first because the input method shows only for a focused view; SHOW_IMPLICIT
        // is a soft request that the system may decline.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (manager != null)
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 复制至系统剪切板
     *
     * @param context Context
     * @param text    内容
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        ClipData clipData = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clipData);
    }

}
