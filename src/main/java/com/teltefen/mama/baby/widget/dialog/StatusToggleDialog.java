/*
 * Shows a cancelable dialog with a content message, open and wait buttons and a close icon,
 * forwards each tap to the listener, and returns the dialog. None of the three handlers closes the
 * dialog, so the listener or the caller decides when it goes away.
 */
package com.teltefen.mama.baby.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.baby.R;

public class StatusToggleDialog {

    public static AlertDialog showStatusToggleDialog(Context context, String content, final OnStatusToggleListener listener, DialogInterface.OnCancelListener cancelListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.baby_dialog_status_toggle, null, false);
        Button btnOpen = dialogView.findViewById(R.id.btn_open);
        Button btnWait = dialogView.findViewById(R.id.btn_wait);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        ImageView close = dialogView.findViewById(R.id.iv_close);

        AlertDialog.Builder dialogBuilder = AlertDialog.newBuilder(context, R.style.DialogStyle)
                .setCancelable(true)
                .setView(dialogView);

        // cancelListener is optional; it runs when back or an outside tap cancels the dialog, and
        // those cancels never reach onCloseClick.
        if (cancelListener != null) {
            dialogBuilder.setOnCancelListener(cancelListener);
        }

        AlertDialog dialog = dialogBuilder.show();
        // A null content leaves the text view empty.
        tvContent.setText(content);

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null, since each of the three taps calls it without a
                // check.
                listener.onOpenClick();
            }
        });

        btnWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWaitClick();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick();
            }
        });

        return dialog;
    }

    public interface OnStatusToggleListener {
        void onOpenClick();

        void onWaitClick();

        void onCloseClick();
    }
}
