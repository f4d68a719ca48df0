/*
 * Shows a single line of text with an arrow icon that toggles between the collapsed line and the
 * full text. setText resets to the collapsed state and, after layout, shows the arrow only when
 * the text has more than one line. The arrow's click listener flips the expanded flag and swaps
 * the line limit and ellipsis to match.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltefen.mama.base.R;

/**
 * 可折叠的文本控件
 *
 */
public class ExpandableTextView extends RelativeLayout {

    private TextView mTextView;
    private ImageView mImageView;

    // 是否展开文本
    private boolean expanded = false;


    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ExpandableTextView(Context context) {
        this(context, null, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        inflate(context, R.layout.widget_expanded_textview, this);
        mImageView = (ImageView) findViewById(R.id.iv_point);
        mTextView = (TextView) findViewById(R.id.tv_message);
        mImageView.setOnClickListener(expandListener);
    }

    /**
     * Each new text starts collapsed to one line without an ellipsis. The arrow and end ellipsis
     * appear only when the text reports more than one line, which it can once it is laid out.
     */
    public void setText(String text) {
        mTextView.setEllipsize(null);
        mTextView.setMaxLines(1);
        expanded = false;
        mTextView.setText(text);
        // Posting defers the check until the pending layout pass has run.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                if (mTextView.getLineCount() > 1) {
                    mTextView.setEllipsize(TextUtils.TruncateAt.END);
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resolves the string resource and goes through the same reset as the String version.
     */
    public void setText(@StringRes int textRes) {
        setText(getResources().getString(textRes));
    }

    /**
     * 展开图标的点击事件
     */
    private OnClickListener expandListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Collapsed means one line ending in an ellipsis; expanded lifts the limit to
            // Integer.MAX_VALUE and removes the ellipsis so nothing is cut.
            if (expanded) {
                mTextView.setMaxLines(1);
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                expanded = false;
            } else {
                mTextView.setMaxLines(Integer.MAX_VALUE);
                mTextView.setEllipsize(null);
                expanded = true;
            }
        }
    };

}
