/*
 * Library loading dialog that shows the app's default loading message as soon as it is built.
 */
package com.teltefen.mama.base.dialog;

import android.content.Context;

import com.teltefen.mama.base.R;

/**
 * 自定义 Loading 弹窗
 */
public class LoadingDialog extends com.yanzhenjie.loading.dialog.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage(R.string.loading_default_message);
    }

}
