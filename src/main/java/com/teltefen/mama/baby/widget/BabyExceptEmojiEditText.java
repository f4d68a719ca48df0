/*
 * Rejects multi-character insertions that contain emoji. A text watcher snapshots the text before
 * each edit. When the inserted run contains emoji, it shows a warning toast, restores the snapshot
 * and moves the cursor to the end. The shared ignoreChange flag keeps the restoring setText from
 * being snapshotted or checked again.
 */
package com.teltefen.mama.baby.widget;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.user.BabyNameFormatter;

/**
 * 去掉表情，过滤昵称
 */
public class BabyExceptEmojiEditText extends TextInputEditText {
    private Context mContext;

    public BabyExceptEmojiEditText(Context context) {
        super(context);
        mContext = context;
        setupTextWatcher();
    }

    public BabyExceptEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupTextWatcher();
    }

    public BabyExceptEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupTextWatcher();
    }

    /**
     * Raised just before the rollback setText. The watcher calls that setText triggers skip their
     * snapshot and check, and onTextChanged clears the flag again.
     */
    private boolean ignoreChange;
    private int lastSelectionEnd;
    private String lastText;

    private void setupTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot taken before each edit not caused by the rollback, so lastText holds
                // the text as it stood before the edit now being checked.
                if (!ignoreChange) {
                    lastSelectionEnd = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreChange) {
                    // count is the number of characters just inserted, so deletions (0) and
                    // single-character inserts (1) pass unchecked.
                    if (count < 2) {
                        return;
                    }

                    // Keeps subSequence in range.
                    if (start + count > s.length()) {
                        return;
                    }

                    // Reads the inserted chars from start, where the change begins.
                    CharSequence inputStr = s.subSequence(start, start + count);
                    if (BabyNameFormatter.containsEmoji(inputStr.toString())) {
                        ignoreChange = true;

                        Toast.makeText(mContext, R.string.baby_nickname_input_filter_warning, Toast.LENGTH_SHORT).show();

                        // Restores the pre-edit snapshot, which drops every character of this
                        // insertion, not only the emoji.
                        setText(lastText);
                        CharSequence charSequence = getText();
                        // Puts the cursor at the end of the restored text.
                        if (charSequence instanceof Spannable) {
                            Spannable spanText = (Spannable) charSequence;
                            Selection.setSelection(spanText, charSequence.length());
                        }
                    }
                } else {
                    ignoreChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
