/*
 * Shows a cancelable dialog with one text field, an optional title and message, and cancel and
 * confirm buttons, and checks the entry before passing it on. Cancel closes the dialog. Confirm
 * reports a valid value to the listener but leaves the dialog open for the caller to dismiss.
 */
package com.teltefen.mama.baby.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.baby.R;

public class SingleInputDialog {

    public static AlertDialog showSingleInputDialog(Context context, String title, String message, String hint, final OnConfirmListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.baby_dialog_single_input, null, false);
        final TextInputEditText prompt = dialogView.findViewById(R.id.edt_prompt);

        // The hint argument pre-fills the field as real text with the caret after it; for example
        // "Mimi" puts the caret at index 4.
        if (!TextUtils.isEmpty(hint)) {
            prompt.setText(hint);
            prompt.setSelection(hint.length());
        }

        // Both buttons are registered with null listeners here and given their real handlers after
        // show(), when getButton can return them; this lets confirm keep the dialog open on
        // invalid input.
        AlertDialog.Builder dialog = AlertDialog.newBuilder(context)
                .setCancelable(true)
                .setView(dialogView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null);

        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        final AlertDialog customDialog = dialog.show();

        // 取消button点击
        customDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() does not fire an OnCancelListener, unlike closing with back or
                        // an outside tap.
                        customDialog.dismiss();
                    }
                });

        // 确认button点击
        customDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejects empty text and anything over 10 characters with a toast and
                        // keeps the dialog open; for example the 11-character "abcdefghijk" fails
                        // and a 10-character entry passes. Length counts UTF-16 units.
                        String action = prompt.getText().toString();
                        if (TextUtils.isEmpty(action)) {
                            ToastUtils.showToast(v, R.string.message_null_not_allow);
                            return;
                        }

                        if (action.length() > 10) {
                            ToastUtils.showToast(v, R.string.baby_pet_name_more_long);
                            return;
                        }
                        listener.confirm(action);
                    }
                });

        return customDialog;
    }

    public interface OnConfirmListener {
        void confirm(String action);
    }
}
