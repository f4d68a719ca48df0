/*
 * Builds an alert dialog that shows a message with one confirm button that only closes it, as no
 * listener is set; call create, then setMessage, then show.
 */
package com.teltefen.mama.base.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.teltefen.mama.base.R;

/**
 * A message with one button that closes it.
 */
public class MessageDialog {

    private final AlertDialog.Builder builder;

    private MessageDialog(Context context) {
        builder = new AlertDialog.Builder(context).setPositiveButton(R.string.confirm, null);
    }

    public static MessageDialog create(Context context) {
        return new MessageDialog(context);
    }

    public MessageDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder.
        builder.show();
    }
}
