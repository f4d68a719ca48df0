/*
 * A PostContentHolder for activity details that differs only in setting the web view's bottom
 * margin to zero in the list layout params.
 */
package com.teltefen.mama.topic.module.activity.detail.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltefen.mama.topic.module.postdetail.holder.PostContentHolder;

public class ActivityWebViewHolder extends PostContentHolder {

    public ActivityWebViewHolder(View itemView) {
        super(itemView);
        ((RecyclerView.LayoutParams) mWebView.getLayoutParams()).bottomMargin = 0;
    }
}
