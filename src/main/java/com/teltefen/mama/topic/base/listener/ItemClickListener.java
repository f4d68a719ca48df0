/*
 * Callback for a tap on a list row, given the tapped view and its position.
 */
package com.teltefen.mama.topic.base.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
