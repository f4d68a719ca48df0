/*
 * Shows text clipped to a few lines, with an optional toggle child that animates the view between
 * its collapsed and full height. setText marks the view for a fresh measure. onMeasure then
 * measures the text unclipped to record its full height; if it exceeds maxCollapsedLines,
 * onMeasure clips it, shows the toggle and records the collapsed height. Clicking the toggle runs
 * ExpandAnimation, which resizes the layout while capping the TextView and fading it up to opaque,
 * and touches are intercepted until it ends and the listener hears the new state.
 */
package com.teltefen.mama.baby.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltefen.mama.base.listener.AnimationListenerAdapter;

public final class BabyExpandableTextView extends LinearLayout implements View.OnClickListener {
    private TextView mTextView;
    private View toggleView;

    private boolean mCollapsed = true;
    private boolean needsRemeasure;

    private int collapsedHeight;
    private int maxCollapsedLines = 3;
    private int animDuration = 300;
    /**
     * Height of everything here besides the TextView (toggle plus padding), set after layout by
     * updateOffsetRunnable. It is subtracted from the animated height to get the TextView's cap.
     */
    private int extraHeight;

    /**
     * Unclipped text height including compound padding, recorded in onMeasure.
     */
    private int fullHeight;

    @Nullable
    private ExpandListener expandListener;

    private boolean mAnimating;

    /**
     * Text alpha at animation start; it ramps to 1 during every animation, expanding or
     * collapsing.
     */
    private float collapsedAlpha = 0.7f;

    private CharSequence mText;

    /**
     * Posted from onMeasure because both heights are only known once layout has run.
     */
    private final Runnable updateOffsetRunnable = new Runnable() {
        @Override
        public void run() {
            extraHeight = getHeight() - mTextView.getHeight();
        }
    };

    public BabyExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public BabyExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public void setText(@Nullable CharSequence mText) {
        setText(mText, true);
    }

    /**
     * Needs the TextView found in onFinishInflate and existing layout params. It returns early
     * when text and state are unchanged. Resetting the height to WRAP_CONTENT undoes the fixed
     * height the last animation left in the layout params, and needsRemeasure makes the next
     * onMeasure redo the clipping pass.
     */
    public void setText(@Nullable CharSequence mText, boolean mCollapsed) {
        clearAnimation();

        if (this.mCollapsed == mCollapsed && TextUtils.equals(mText, this.mText)) {
            return;
        }

        this.mCollapsed = mCollapsed;
        this.needsRemeasure = true;
        this.mText = mText;

        this.mTextView.setText(mText);
        this.setVisibility(TextUtils.isEmpty(mText) ? GONE : VISIBLE);

        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public BabyExpandableTextView setExpandListener(@Nullable ExpandListener expandListener) {
        this.expandListener = expandListener;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Accepts one or two children: the first TextView becomes the text and the first remaining
        // child becomes the toggle. Without a TextView, inflation fails.
        if (getChildCount() > 2 || getChildCount() < 1) {
            throw new IllegalArgumentException("BabyExpandableTextView 只能设置两个子布局");
        }

        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            if (mTextView == null && view instanceof TextView) {
                mTextView = ((TextView) view);
            } else if (toggleView == null) {
                toggleView = view;
            }
        }

        if (mTextView == null) {
            throw new IllegalArgumentException("请至少设置一个 TextView");
        }

        if (toggleView != null) {
            toggleView.setOnClickListener(this);
        }
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return mAnimating;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mAnimating || super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ordinary measure unless a setText is pending, so the clipping pass below runs once per
        // setText.
        if (!needsRemeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        this.needsRemeasure = false;
        if (toggleView != null) {
            toggleView.setVisibility(GONE);
        }

        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text that fits in maxCollapsedLines needs no toggle, so the toggle stays hidden and the
        // text stays unclipped.
        if (mTextView.getLineCount() <= maxCollapsedLines) {
            return;
        }

        // getLineTop(lineCount) is the bottom of the last line, i.e. the full text height; for
        // example, 10 lines of 40 px plus 8 px of padding gives 408.
        fullHeight = mTextView.getLayout().getLineTop(mTextView.getLineCount())
                + mTextView.getCompoundPaddingTop() + mTextView.getCompoundPaddingBottom();

        mTextView.setMaxLines(maxCollapsedLines);

        if (toggleView != null) {
            toggleView.setVisibility(VISIBLE);
            toggleView.setSelected(!mCollapsed);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mTextView.post(updateOffsetRunnable);
        // Taken from the clipped measure, before any expanded remeasure below.
        collapsedHeight = getMeasuredHeight();

        // When the state is expanded, measure again unclipped so the view opens at full height.
        if (!mCollapsed) {
            mTextView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;

        Animation animation;
        // Keeps touch and hover events from reaching children until onAnimationEnd.
        mAnimating = true;

        if (mCollapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // The target swaps the TextView's current height for its full height: with the layout
            // at 200, the TextView at 150 and fullHeight at 400, it animates from 200 to 450.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - mTextView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);

                ViewCompat.setAlpha(mTextView, collapsedAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);

                clearAnimation();
                mAnimating = false;

                // Selected state mirrors expansion, as set in onMeasure.
                toggleView.setSelected(!mCollapsed);
                if (expandListener != null) {
                    expandListener.onExpandChanged(mTextView, !mCollapsed);
                }
            }
        });
        clearAnimation();
        startAnimation(animation);
    }

    private void initAttributes(AttributeSet attrs) {
        // setWillNotDraw(false) lets onDraw run for this ViewGroup.
        setWillNotDraw(false);
        setOrientation(VERTICAL);
    }

    public interface ExpandListener {
        void onExpandChanged(TextView textView, boolean expanded);
    }

    private class ExpandAnimation extends Animation {
        private final View mTargetView;
        private final int startHeight;
        private final int endHeight;

        ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.mTargetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear step from start to end height, for example 200 to 450 at t=0.5 gives 325.
            // setMaxHeight replaces the TextView's line limit with this value minus extraHeight.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

            mTextView.setMaxHeight(newHeight - extraHeight);
            if (Float.compare(collapsedAlpha, 1f) != 0) {
                ViewCompat.setAlpha(mTextView, collapsedAlpha + interpolatedTime * (1 - collapsedAlpha));
            }

            // Writing the height into layout params keeps the final size after the animation ends,
            // until setText resets it to WRAP_CONTENT.
            mTargetView.getLayoutParams().height = newHeight;
            mTargetView.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
