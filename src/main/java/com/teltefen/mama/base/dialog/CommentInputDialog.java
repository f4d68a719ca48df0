/*
 * Shows a bottom-sheet comment box whose draft survives closing: each text change is saved under
 * "COMMENT_" plus the caller's key, reopening with that key restores it, and a non-empty submit
 * clears the draft, closes the sheet and passes the trimmed text to the listener.
 */
package com.teltefen.mama.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.teltefen.mama.base.R;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.widget.ToastUtils;

/**
 * 评论输入弹窗
 */
public class CommentInputDialog {

    public interface CommentInputListener {
        void onCommentSubmit(String comment);
    }

    /**
     * Passes an empty hint, which the hint check below skips, leaving the EditText hint as it is.
     */
    public static void showCommentDialog(Context context, CommentInputListener listener, String key) {
        showCommentDialog(context, listener, key, "");
    }

    public static void showCommentDialog(Context context, CommentInputListener listener, String key, String hintContent) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.DialogStyle_Comment);

        Window window = dialog.getWindow();
        // On Lollipop and later the window draws behind a transparent status bar so the sheet lays
        // out full screen; older versions keep the default window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        final EditText etdComment = (EditText) view.findViewById(R.id.etd_comment);
        final Button btnSend = (Button) view.findViewById(R.id.btn_send);

        // 设置默认内容
        String cacheContent = AccountManager.getInstance().getString("COMMENT_" + key, "");
        etdComment.setText(cacheContent);
        // Puts the cursor after a restored draft so typing continues it; a saved "hello" puts it
        // at 5.
        if (!TextUtils.isEmpty(cacheContent)) {
            if (cacheContent.length() > 0) {
                etdComment.setSelection(cacheContent.length());
            }
        }
        if (!TextUtils.isEmpty(hintContent)) {
            etdComment.setHint(hintContent);
        }

        // The watcher is added after setText, so restoring the draft neither re-saves it nor
        // toggles the button.
        etdComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The draft is stored trimmed, so leading and trailing spaces are not restored;
                // the send button is toggled by whether trimmed text remains.
                String comment = s.toString().trim();
                btnSend.setEnabled(!TextUtils.isEmpty(comment));
                AccountManager.getInstance().putString2("COMMENT_" + key, comment);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etdComment.getText().toString().trim();
                // Dismissing and clearing the draft come before the callback, so a listener that
                // reopens with the same key starts empty; blank input only shows the hint toast.
                if (!TextUtils.isEmpty(comment)) {
                    dialog.dismiss();
                    AccountManager.getInstance().putString2("COMMENT_" + key, "");
                    listener.onCommentSubmit(comment);
                } else {
                    ToastUtils.showToast(btnSend, R.string.comment_hint);
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

}
