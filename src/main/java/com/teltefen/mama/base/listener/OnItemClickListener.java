/*
 * Callback for a click on an item view at a given position.
 */
package com.teltefen.mama.base.listener;

import android.view.View;

/**
 * Item点击监听
 *
 */

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
