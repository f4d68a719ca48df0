/*
 * Shows a non-cancelable dialog that offers cover and avatar uploads plus a close icon, and
 * returns it already showing. The upload taps only forward to the listener and leave the dialog
 * open, so the caller closes it through the returned reference.
 */
package com.teltefen.mama.baby.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.baby.R;

public class SelectPhotoDialog {

    public static AlertDialog showSelectPhotoDialog(Context context, final OnSelectPhotoListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.baby_dialog_select_photo, null, false);
        TextView uploadCover = dialogView.findViewById(R.id.tv_upload_cover);
        TextView uploadAvatar = dialogView.findViewById(R.id.tv_upload_avatar);
        ImageView close = dialogView.findViewById(R.id.iv_close);

        // With setCancelable(false), back and outside taps do nothing; the close icon is the
        // dialog's own way out. The listener must be non-null, since both upload handlers call it
        // without a check.
        final AlertDialog dialog = AlertDialog.newBuilder(context, R.style.DialogStyle)
                .setCancelable(false)
                .setView(dialogView)
                .show();

        uploadCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCoverUploadClick();
            }
        });

        uploadAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarUploadClick();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        return dialog;
    }

    public interface OnSelectPhotoListener {
        void onCoverUploadClick();

        void onAvatarUploadClick();
    }
}
