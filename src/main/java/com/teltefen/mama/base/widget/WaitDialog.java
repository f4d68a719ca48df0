package com.teltefen.mama.base.widget;

import android.content.Context;

import com.teltefen.mama.base.dialog.LoadingDialog;

/**
 * The loading dialog under the name the upload queue uses.
 */
public class WaitDialog extends LoadingDialog {

    public WaitDialog(Context context) {
        super(context);
    }
}
