/*
 * Wraps a WaitDialog so that upload callbacks on any thread can show it, update its progress text
 * and dismiss it. Each call is posted to the main thread through one MainExecutor shared by all
 * instances. A null context leaves the dialog unset, which turns every method into a no-op.
 */
package com.synovia.upload;

import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;

import com.teltefen.mama.base.widget.WaitDialog;
import com.yanzhenjie.permission.util.MainExecutor;

@MainThread
class LoadingDialog {

    private static final MainExecutor mainThread = new MainExecutor();

    private WaitDialog dialog;

    @MainThread
    LoadingDialog(Context context) {
        if (context != null) {
            dialog = new WaitDialog(context);
        }
    }

    @AnyThread
    void show() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // The isShowing check stops repeated show calls from showing the dialog twice.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    @AnyThread
    void setProgress(final int progress) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    // The text comes from the upload_loading_progress_message resource, with the
                    // percent as its format argument.
                    dialog.setMessage(dialog.getContext().getString(R.string.upload_loading_progress_message, progress));
                }
            }
        });
    }

    @AnyThread
    void dismiss() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
