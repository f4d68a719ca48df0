/*
 * Row view that inflates a layout holding a title text, a ProgressBar and a count text. It fills
 * them from XML attributes and lets callers update them through setters that forward to those
 * children. Attributes are read by index from app_RatingView: 0 is the title, 1 the progress
 * (default 0) and 2 the count.
 */
package com.teltefen.mama.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltefen.mama.R;

public class RatingView extends RelativeLayout
{

    TextView mTvTitle;
    ProgressBar mProgressBar;
    TextView mTvCount;

    public RatingView(Context context)
    {
        this(context, null, 0);
    }

    public RatingView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.app_view_rating, this);

        mTvTitle = ((TextView) findViewById(R.id.tv_title));
        mProgressBar = ((ProgressBar) findViewById(R.id.progress_bar));
        mTvCount = ((TextView) findViewById(R.id.tv_count));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.app_RatingView);
        // All three values are read before recycle() releases the array.
        CharSequence title = array.getText(0);
        int progress = array.getInt(1, 0);
        CharSequence count = array.getText(2);
        array.recycle();

        setStartTitle(title);
        setProgress(progress);
        // A missing or empty count shows "0"; a missing title is null, which TextView shows as
        // empty text.
        setEndTitle(TextUtils.isEmpty(count) ? "0" : count);

    }

    public void setStartTitle(CharSequence title)
    {
        mTvTitle.setText(title);
    }

    public void setStartTitle(@StringRes int title)
    {
        mTvTitle.setText(title);
    }

    public void setProgress(int progress)
    {
        // ProgressBar clamps the value to its own range, whose max comes from the inflated layout.
        mProgressBar.setProgress(progress);
    }

    public void setEndTitle(CharSequence title)
    {
        mTvCount.setText(title);
    }

    public void setEndTitle(@StringRes int title)
    {
        mTvCount.setText(title);
    }
}
