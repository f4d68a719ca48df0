package com.teltefen.mama.base.dialog;

import android.content.Context;

/**
 * The comment input dialog under the name the baby circle uses.
 */
public class CommentDialog extends CommentInputDialog {

    public interface OnCommentListener extends CommentInputListener {
    }

    public static void show(Context context, OnCommentListener listener, String key) {
        showCommentDialog(context, listener, key);
    }
}
