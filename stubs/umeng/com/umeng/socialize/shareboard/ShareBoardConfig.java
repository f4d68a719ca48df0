/*
 * Stand-in for Umeng share and social login (com.umeng.socialize), a sign-in and share service: the settings of a share board, with the listener told when it closes.
 */
package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

public class ShareBoardConfig {

    private PopupWindow.OnDismissListener dismissListener;

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Tells the listener that the board closed. */
    public void dismissed() {
        if (dismissListener != null) dismissListener.onDismiss();
    }
}
