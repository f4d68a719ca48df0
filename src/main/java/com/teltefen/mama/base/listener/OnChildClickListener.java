/*
 * Callback for a click on an item view identified by group and child position.
 */
package com.teltefen.mama.base.listener;

import android.view.View;

/**
 * Item点击监听
 *
 */

public interface OnChildClickListener {
    void onChildClick(View itemView, int groupPosition, int childPosition);
}
