/*
 * Stand-in for AlertDialog 1.0.1's AlertDialog as the code names it: newBuilder (aW, or d with a
 * theme, under the obfuscated build's names) starts a builder that hands on to the real one (renamed
 * RealAlertDialog by build/renames.txt); the dialogs it makes are a_2's.
 */
package com.yanzhenjie.alertdialog;

import android.content.Context;
import android.widget.Button;

public abstract class AlertDialog {

    final RealAlertDialog dialog;

    AlertDialog(RealAlertDialog dialog) {
        this.dialog = dialog;
    }

    public static a_2.e aW(Context context) {
        return new a_2.e(RealAlertDialog.newBuilder(context));
    }

    public static a_2.e d(Context context, int theme) {
        return new a_2.e(RealAlertDialog.newBuilder(context, theme));
    }

    public static a_2.e newBuilder(Context context) {
        return aW(context);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Button getButton(int which) {
        return dialog.getButton(which);
    }
}
