package com.teltefen.mama.base.dialog;

import android.content.Context;

import com.yanzhenjie.loading.a.a_2;
import com.teltefen.mama.base.R;

/**
 * 自定义 Loading 弹窗
 */
public class LoadingDialog extends a_2 {

    /**
     * Every instance starts with the default loading message from resources.
     */
    public LoadingDialog(Context context) {
        super(context);
        dc(R.string.loading_default_message);
    }

}
