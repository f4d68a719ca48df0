package com.teltefen.mama.base.task;

import android.content.Context;

/**
 * The share helper under the name the baby circle uses.
 */
public class ShareMaster {

    public static ShareHelper of(Context context) {
        return ShareHelper.of(context);
    }
}
