/*
 * Callback reporting a Checkable item's new checked state together with its group and child
 * positions.
 */
package com.teltefen.mama.base.listener;

import android.widget.Checkable;

/**
 * 选择改变监听
 *
 */

public interface OnCheckedChangeListener {
    void onCheckedChanged(Checkable itemView, int groupPosition, int childPosition, boolean isChecked);
}
