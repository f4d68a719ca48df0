/*
 * Captures screen metrics once, from the first Activity passed to init, into static fields that
 * the conversion methods and ViewUtil's scaling read. Until init runs, density stays 1.0 and every
 * other field is 0. In that state dp2px returns the dp value rounded, and sp2px returns 0.
 */
package com.teltefen.mama.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;

import java.lang.reflect.Field;

/**
 * 屏幕帮助类
 *
 */

public class ScreenUtil {

    private static boolean initialized;

    public static float density = 1.0f;
    public static float scaledDensity;
    public static int statusBarHeight; //状态栏高度

    public static int screenWidth;
    /**
     * The name some callers read the screen width by; set with screenWidth.
     */
    public static int SCREEN_WIDTH;
    public static int screenHeight;
    public static int densityDpi;

    /**
     * 获取屏幕宽高像素
     *
     * @param activity Activity
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void init(Activity activity) {
        // Later calls return at once, even with another Activity or after a rotation, so all
        // values reflect the first call.
        if (initialized) {
            return;
        } else {
            initialized = true;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        // getRealMetrics, available from API 17, measures the full display including system
        // decorations; older versions use getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }

        try {
            //获取status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Field field = c.getField("status_bar_height");
            Object object = c.newInstance();
            int id = Integer.parseInt(field.get(object).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(id);
        } catch (Throwable e) {
            e.printStackTrace();
            // If the reflection fails, the top of the window's visible display frame is used as
            // the status bar height instead.
            Rect rect = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
        }

        screenWidth = metrics.widthPixels;

        // Both width fields must be assigned together so readers of either name see the same
        // value.
        SCREEN_WIDTH = screenWidth;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
    }

    public static int getPxByDp(int dp) {
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel: 10dp at density 2.75 gives
        // (int) 28.0 = 28.
        return (int) (density * dp + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (scaledDensity * sp + 0.5f);
    }

}
