/*
 * Shows a level badge made of an icon loaded by Glide from a URL, a ProgressBar and a text.
 * bindLevel fills all three at once. The icon shows app_icon_level_0 while loading and when
 * loading fails, with no transition animation.
 */
package com.teltefen.mama.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;

public class StartLevelView extends RelativeLayout
{
    private ImageView mIvLevel;
    private android.widget.ProgressBar levelProgress;
    private TextView mTvLevel;

    public StartLevelView(Context context)
    {
        this(context, null);
    }

    public StartLevelView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public StartLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.app_view_start_level, this);

        levelProgress = ((ProgressBar) findViewById(R.id.pb_level_progress));
        mIvLevel = ((ImageView) findViewById(R.id.iv_level_icon));
        mTvLevel = ((TextView) findViewById(R.id.iv_level_title));
    }

    public void bindLevel(String iconUrl, int progress, String level)
    {
        Glide.with(getContext())
                .load(iconUrl)
                .error(R.drawable.app_icon_level_0)
                .placeholder(R.drawable.app_icon_level_0)
                .dontAnimate()
                .into(mIvLevel);

        // ProgressBar clamps the value to its own range, whose max comes from the inflated layout.
        levelProgress.setProgress(progress);
        // "%%" prints a literal percent sign after the level text, so "45" shows as "45%"; a null
        // level prints as "null%".
        mTvLevel.setText(String.format("%s%%", level));
    }
}
