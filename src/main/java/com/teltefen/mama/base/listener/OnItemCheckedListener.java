/*
 * Callback reporting a Checkable item's position and its new checked state.
 */
package com.teltefen.mama.base.listener;

import android.widget.Checkable;

/**
 * Item多选监听
 *
 */

public interface OnItemCheckedListener {
    void onItemChecked(Checkable itemView, int position, boolean isChecked);
}
