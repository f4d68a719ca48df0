package com.teltefen.mama.base.widget;

import android.content.Context;

/**
 * The list footer that loads more, under the name the baby circle uses.
 */
public class DefaultLoadMoreView extends LoadMoreFooterView {

    public DefaultLoadMoreView(Context context) {
        super(context);
    }
}
