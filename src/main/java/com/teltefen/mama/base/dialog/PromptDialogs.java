/*
 * Builds a single-field input dialog whose confirm button validates before closing. Click
 * listeners are attached to the buttons of the shown dialog, so these handlers decide when it
 * closes: cancel always does, empty input shows a toast and stays open, and other input closes
 * only if the callback's validate returns true.
 */
package com.teltefen.mama.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.widget.ToastUtils;

/**
 * 提示弹窗工具
 */
public class PromptDialogs {


    /**
     * Return true to accept the input and close the dialog. Return false to keep it open so the
     * user can correct the value.
     * A caller overrides validate or onInput.
     */
    public interface PromptCallback {
        /**
         * validate defaults to onInput and onInput to true, so a callback overriding neither
         * accepts any non-empty text, and one overriding only onInput is still consulted.
         */
        default boolean validate(String content) {
            return onInput(content);
        }

        default boolean onInput(String text) {
            return true;
        }
    }

    /**
     * 单独输入框
     */
    public static AlertDialog showPrompt(Context context, String title, String message,
                                 String content, PromptCallback callback) {
        return showInputDialog(context, title, message, content, callback);
    }

    public static AlertDialog showInputDialog(Context context, String title, String message,
                                      String content, final PromptCallback callback) {
        // 添加输入框
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_single_input, null, false);
        final EditText editText = (EditText) view.findViewById(R.id.edt_prompt);
        // content pre-fills the field with the cursor at its end; message becomes the hint rather
        // than body text, so it disappears once the user types.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        if (!TextUtils.isEmpty(message)) {
            editText.setHint(message);
        }

        AlertDialog.Builder builder = AlertDialog
                .newBuilder(context)
                .setCancelable(false)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The buttons are fetched from the shown dialog, after show, and then given their
        // handlers.
        final AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只是关闭弹窗
                dialog.dismiss();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                // The value is not trimmed, so spaces alone count as input and reach validate.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast(v, R.string.message_null_not_allow);
                } else {
                    if (callback.validate(value)) {
                        dialog.dismiss();
                    }
                }
            }
        });
        return dialog;
    }

}
