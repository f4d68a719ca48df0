/*
 * Shows long-duration toasts from an Activity, Fragment, View or plain Context, using either a
 * string resource id or literal text. Fragment overloads take the toast context from
 * getActivity(), and View overloads take it from getContext(). The show, showRes, showMessage and
 * showText variants all delegate to one of these overloads, so every toast here has the same
 * duration.
 */
package com.teltefen.mama.base.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Description Toast 显示工具
 */
public class ToastUtils {

    /**
     * The int and CharSequence forms are chosen at compile time by argument type, so any int
     * argument goes to the resource-id overload.
     */
    public static void showToast(Activity context, @StringRes int text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Activity context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * The fragment must be attached, since its activity supplies the toast context.
     */
    public static void showToast(Fragment context, @StringRes int text) {
        Toast.makeText(context.getActivity(), text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Fragment context, CharSequence text) {
        Toast.makeText(context.getActivity(), text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(View context, @StringRes int text) {
        Toast.makeText(context.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(View context, CharSequence text) {
        Toast.makeText(context.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * An argument typed as Activity, Fragment or View picks the overloads above; this form serves
     * other contexts and every alias below that takes a Context.
     */
    public static void showToast(Context context, @StringRes int text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
    /**
     * Calls the Context overload because the parameter is typed Context, even when an Activity is
     * passed in.
     */
    public static void show(Context context, @StringRes int text) {
        showToast(context, text);
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    /**
     * Routes to the View overload, which takes its context from the view.
     */
    public static void show(View view, @StringRes int text) {
        showToast(view, text);
    }

    public static void showRes(Context context, @StringRes int text) {
        showToast(context, text);
    }

    public static void showToastRes(Context context, @StringRes int text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, @StringRes int text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showMessageRes(Context context, @StringRes int text) {
        showToast(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showText(View view, CharSequence text) {
        showToast(view, text);
    }

    public static void showTextRes(View view, @StringRes int text) {
        showToast(view, text);
    }
}
