/*
 * Static helpers that read the status bar height and hide or show an activity's action bar,
 * handling both the support-library bar of an AppCompatActivity and the framework bar of a plain
 * Activity.
 */
package com.leo.player.media.util;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class ActionBarUtils {
    /**
     * Takes the top edge of the window's visible display frame as the status bar height, so the
     * value only makes sense once the decor view has been laid out.
     */
    public static int getStatusBarHeight(@NonNull Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    /**
     * Returns true only when a visible bar was actually hidden, so a caller knows whether to
     * restore it later; the support bar is hidden without animation.
     */
    public static boolean hideActionBar(@NonNull Activity activity){
        if (activity instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null && supportActionBar.isShowing()) {
                supportActionBar.setShowHideAnimationEnabled(false);
                supportActionBar.hide();
                return true;
            }
        } else {
            if (activity.getActionBar() != null && activity.getActionBar().isShowing()) {
                activity.getActionBar().hide();
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the framework bar first and tries the support bar only when the framework bar is
     * null, which is the reverse of the order used by hideActionBar.
     */
    public static void showActionBar(@NonNull Activity activity){
        if (activity.getActionBar() != null) {
            activity.getActionBar().show();
        } else {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity app = (AppCompatActivity) activity;
                if (app.getSupportActionBar() != null) {
                    app.getSupportActionBar().setShowHideAnimationEnabled(false);
                    app.getSupportActionBar().show();
                }
            }
        }
    }

}
