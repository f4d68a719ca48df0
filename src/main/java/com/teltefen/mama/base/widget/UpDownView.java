/*
 * Three-state toggle of a title and an icon: state 1 normal, 2 up, 3 down. Each tap advances 1 to
 * 2 to 3 and back to 1, then reports the new state to the listener. setStatus jumps to a state
 * without reporting it. The show methods keep mStatus, the icon and the title's selected flag in
 * step.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltefen.mama.base.R;

/**
 * 涨跌
 */

@SuppressWarnings("unused")
public class UpDownView extends LinearLayout {

    private TextView mTextView;
    private ImageView mImageView;

    // 状态
    private int mStatus = 1;
    public UpDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.widget_price_compare, this);
        mTextView  = (TextView) findViewById(R.id.tv_title);
        mImageView = (ImageView) findViewById(R.id.iv_icon);

        showNormal();
        // Installed through super because this class's setOnClickListener throws, which keeps
        // outside code from replacing the cycling handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mStatus) {
                    case 1: // 普通
                        showUp();
                        break;
                    case 2: // 上涨
                        showDown();
                        break;
                    case 3: // 下跌
                        showNormal();
                        break;
                }
                notifyStatusChanged();
            }
        });
    }

    public UpDownView(Context context) {
        this(context, null, 0);
    }

    public UpDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        // This and setSelected throw so the view keeps its own click handling and selection state;
        // setStatusChangeListener and setStatus are the ways in.
        throw new UnsupportedOperationException("The method is not supported.");
    }

    @Override
    public void setSelected(boolean selected) {
        throw new UnsupportedOperationException("The method is not supported.");
    }

    private StatusChangeListener statusChangeListener;
    public void setStatusChangeListener(StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * Values other than 1, 2 or 3 are ignored, and the current state stays.
     */
    public void setStatus(int status) {
        switch (status) {
            case 1:
                showNormal();
                break;
            case 2:
                showUp();
                break;
            case 3:
                showDown();
                break;
        }
    }

    public void setTitle(@StringRes int textRes) {
        setTitle(getContext().getText(textRes));
    }

    public void setTitle(CharSequence text) {
        mTextView.setText(text);
    }

    private void showNormal() {
        mStatus = 1;
        mImageView.setImageResource(R.drawable.icon_price_normal);
        // Only the normal state clears the title's selection; up and down both select it.
        mTextView.setSelected(false);
    }

    private void showUp() {
        mStatus = 2;
        mImageView.setImageResource(R.drawable.icon_price_up);
        mTextView.setSelected(true);
    }

    private void showDown() {
        mStatus = 3;
        mImageView.setImageResource(R.drawable.icon_price_down);
        mTextView.setSelected(true);
    }

    private void notifyStatusChanged() {
        if (statusChangeListener != null) {
            // Receives the state reached by the tap, 1, 2 or 3.
            statusChangeListener.onStatusChanged(mStatus);
        }
    }

    public interface StatusChangeListener {
        void onStatusChanged(int status);
    }
}
