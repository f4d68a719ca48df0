/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: shows and closes a dialog when there is one.
 */
package com.umeng.socialize.utils;

import android.app.Dialog;

public class DialogUtils {

    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
