/*
 * Shows a bottom-sheet confirmation with delete and cancel buttons and returns the dialog already
 * on screen. Delete closes the sheet and then notifies the caller's listener, while cancel only
 * closes it.
 */
package com.teltefen.mama.baby.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.teltefen.mama.baby.R;

public class CommentDeleteDialog {
    public static BottomSheetDialog showDeleteDialog(Context context, final OnDeleteConfirmListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.DialogStyle);

        // 沉浸式状态栏
        Window window = dialog.getWindow();
        // On API 21 and above the window draws its own status-bar background, here transparent,
        // and the layout flags let the content extend behind the status bar; the null check covers
        // a dialog that has no window.
        if (Build.VERSION.SDK_INT >= 21 && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Tapping outside or pressing back also cancels the sheet, without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // With a null root, the layout_* attributes on the layout's root view are not applied.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.baby_dialog_delete, null);
        Button btnDelete = dialogView.findViewById(R.id.btn_delete);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also fires any OnCancelListener a caller has added to the returned
                // dialog; listener must be non-null, because it is called without a check.
                dialog.cancel();
                listener.onDelete();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();

        return dialog;
    }

    public interface OnDeleteConfirmListener{
        void onDelete();
    }
}
