/*
 * Stacks two children vertically: the first (content) fills the box, and the second (details) is
 * laid out just below it and starts out GONE. One offset, mSlideOffset, shifts both panes. An
 * upward drag on the content, once it can't scroll further, pulls the details up, and a downward
 * drag on the open details pulls them back. On release the offset snaps to 0 (closed) or to minus
 * the view height (open) using a 20% threshold, animates there, and then tells the listener if the
 * status changed. The offset and status are saved and restored with the instance state.
 */
package com.teltefen.mama.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlideDetailsLayout extends ViewGroup
{

    private View mTarget;
    private View contentView;
    private View detailsView;
    /**
     * 0 when closed, -getMeasuredHeight() when open, and in between while dragging or animating.
     */
    private float mSlideOffset; // 子view整体的纵向偏移量
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent, which the framework calls for a down event
     * before onTouchEvent, so both methods measure drags from this point.
     */
    private float downX;
    private float downY;
    /**
     * Minimum distance in pixels before a move counts as a drag.
     */
    private float touchSlop;

    private OnPanelStatusListener panelStatusListener;

    private PanelStatus panelStatus = PanelStatus.CLOSE;

    // 详情界面是否仍未显示
    private boolean detailsHidden = true;

    // 释放目标界面所处状态的界线
    private float slideThresholdRatio = 0.2f;


    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public SlideDetailsLayout(Context context)
    {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public void setOnPanelStatusListener(OnPanelStatusListener listener)
    {
        this.panelStatusListener = listener;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        // Every generator returns MarginLayoutParams, whether children come from XML or are added
        // in code.
        return generateLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Child order matters: index 0 is the content and index 1 the details. The details start
        // GONE, so they are neither measured nor laid out until showDetails or a restored OPEN
        // state reveals them.
        contentView = getChildAt(0);
        detailsView = getChildAt(1);
        detailsView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Each visible child is measured against the full container size in EXACTLY mode, whatever
        // mode this view received.
        int measureSpecWidth = MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.EXACTLY);
        int measureSpecHeight = MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.EXACTLY);

        // 获取每个子view分别measure
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
            {
                continue;
            }
            measureChild(child, measureSpecWidth, measureSpecHeight);
        }
        setMeasuredDimension(containerWidth, containerHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int offset = (int) mSlideOffset;
        int childLeft;
        int childTop;
        int childRight;
        int childBottom;

        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
            {
                continue;
            }
            // With t=0, b=1000 and offset -400, the content spans -400..600 and the details
            // 600..1600, so both move together.
            if (child == detailsView)
            {
                // 详情界面排在内容界面的下方
                childTop = b + offset;
                childBottom = childTop + b - t;
            } else
            {
                childTop = t + offset;
                childBottom = b + offset;
            }
            childLeft = l;
            childRight = r;
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // The target is whichever pane is showing now, so the scroll checks ask that pane.
        ensureTarget();
        if (mTarget == null)
        {
            return false;
        }

        if (!isEnabled())
        {
            return false;
        }

        switch (MotionEventCompat.getActionMasked(event))
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = event.getX();
                final float y = event.getY();

                // 目标界面还能滚动时不拦截，让触摸事件交给该view处理
                final float dx = x - downX;
                final float dy = y - downY;

                // canTargetScroll uses the negated difference as the direction: a 50-px upward
                // move gives yDiff -50 and asks whether the target can scroll 50 toward its end.
                int yDiff = (int) dy;
                // While the pane itself can still scroll, the move is left to it.
                if (canTargetScroll(yDiff))
                {
                    return false;
                }

                final float adx = Math.abs(dx);
                final float ady = Math.abs(dy);

                boolean intercept = false;
                // 过滤不在垂直方向的滚动，放行水平方向的滚动
                if (ady > touchSlop && ady >= adx)
                {

                    if (panelStatus == PanelStatus.CLOSE && dy > 0)
                    {
                        intercept = false;
                    } else if (panelStatus == PanelStatus.OPEN && dy < 0)
                    {
                        intercept = false;
                    } else
                    {
                        intercept = true;
                    }
                }

                return intercept;
        }
        // Down and all other actions are never intercepted, so children see the start of every
        // gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        ensureTarget();
        if (mTarget == null)
        {
            return false;
        }

        if (!isEnabled())
        {
            return false;
        }

        switch (MotionEventCompat.getActionMasked(ev))
        {
            case MotionEvent.ACTION_DOWN:
                if (mTarget instanceof View)
                {

                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();

                final float dy = y - downY;


                int yDiff = (int) dy;
                // While the pane can still scroll, this move does not shift the offset.
                if (canTargetScroll(yDiff))
                {
                    return false;
                }
                // dy is the total distance from the down point, not a per-event delta, so the
                // offset tracks the finger directly.
                applyDragOffset(dy);

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or cancel snaps the panes to one of the two resting positions.
                settleSlide();
                return false;
        }

        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void applyDragOffset(float dy)
    {
        // Moves within the slop leave the offset unchanged, so a small jitter does not shift the
        // panes.
        if (Math.abs(dy) < touchSlop)
        {
            return;
        }

        final float oldOffset = mSlideOffset;
        if (panelStatus == PanelStatus.CLOSE)
        {
            // Closed: only upward motion (negative dy) moves the panes and first makes the details
            // visible; downward motion pins the offset at 0.
            if (dy >= 0)
            {
                mSlideOffset = 0;
            } else
            {
                mSlideOffset = dy;
                showDetails();
            }

            // Skipping requestLayout when nothing moved avoids a layout pass per touch event.
            if (oldOffset == mSlideOffset)
            {
                return;
            }

        } else if (panelStatus == PanelStatus.OPEN)
        {
            // 详情处于展开的状态，因此偏移量至少是-getMeasuredHeight()，当dy>0时偏移量增加
            int slide = -getMeasuredHeight();
            // With a height of 1000, a 150-px downward drag gives -850, while an upward drag stays
            // at -1000.
            if (dy <= 0)
            {
                mSlideOffset = slide;
            } else
            {
                mSlideOffset = slide + dy;
            }

            if (oldOffset == mSlideOffset)
            {
                return;
            }
        }

        requestLayout();
    }

    private void settleSlide()
    {
        final int innerViewHeight = getMeasuredHeight();
        final float innerViewThreshold = innerViewHeight * slideThresholdRatio;
        // The threshold is truncated to whole pixels: 1000 * 0.2 gives 200.
        final int threshold = (int) innerViewThreshold;

        final float oldOffset = mSlideOffset;
        boolean toCallStatusChanged = false;

        if (PanelStatus.CLOSE == panelStatus)
        {
            // With a height of 1000, a release at -250 opens the panel and heads for -1000, while
            // a release at -150 returns to 0.
            if (mSlideOffset <= -threshold)
            {
                // 至少到target动画到顶部切换到详情展示
                mSlideOffset = -innerViewHeight;
                panelStatus = PanelStatus.OPEN;
                toCallStatusChanged = true;
            } else
            {
                mSlideOffset = 0;
            }
        } else if (PanelStatus.OPEN == panelStatus)
        {
            // offset + height is how far the details have been pulled down: from -790 that is 210
            // >= 200 and the panel closes; from -850 it is 150 and the panel springs back to
            // -1000.
            if ((mSlideOffset + innerViewHeight) >= threshold)
            {
                mSlideOffset = 0;
                panelStatus = PanelStatus.CLOSE;
                toCallStatusChanged = true;
            } else
            {
                mSlideOffset = -innerViewHeight;
            }
        }

        // The status has already switched here, before the animation runs; the listener only hears
        // of it when the animation ends.
        animateSlide(oldOffset, mSlideOffset, toCallStatusChanged);
    }

    private void animateSlide(float fromY, float toY, final boolean notifyStatusChange)
    {
        animateSlide(fromY, toY, notifyStatusChange, mDuration);
    }

    /**
     * Slide animation length in milliseconds, used by the three-argument animateSlide.
     */
    private long mDuration = 300;

    private void animateSlide(float fromY, float toY, final boolean notifyStatusChange, long animationDuration)
    {
        ValueAnimator animator = ValueAnimator.ofFloat(fromY, toY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // Each frame writes the animated value to mSlideOffset and requests layout, so
                // onLayout alone moves the panes.
                mSlideOffset = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                // The listener fires only when settleSlide changed the status, never for a
                // spring-back.
                if (notifyStatusChange)
                {
                    if (panelStatus == PanelStatus.OPEN)
                    {
                        // Details are normally made visible by the upward drag already; this
                        // ensures they are shown once the panel is open.
                        showDetails();
                    }
                    if (panelStatusListener != null)
                    {
                        panelStatusListener.onStatusChanged(panelStatus);
                    }
                }

            }
        });
        animator.setDuration(animationDuration);
        animator.start();
    }

    private void showDetails()
    {
        // Checking the flag makes the details visible only once, however many drag events call
        // this.
        if (detailsHidden)
        {
            detailsHidden = false;
            detailsView.setVisibility(View.VISIBLE);
        }
    }

    private void ensureTarget()
    {
        // Closed means the content is under the finger; open means the details are.
        if (panelStatus == PanelStatus.CLOSE)
        {
            mTarget = contentView;
        } else
        {
            mTarget = detailsView;
        }
    }

    protected boolean canTargetScroll(int yDiff)
    {
        if (mTarget instanceof AbsListView)
        {
            // 对listView的处理
            final AbsListView absListView = (AbsListView) mTarget;
            // For a list, scrollability depends only on the panel status; yDiff is not used.
            return isListScrollable(absListView);
        } else if (mTarget instanceof FrameLayout || mTarget instanceof RelativeLayout || mTarget instanceof LinearLayout)
        {
            // 在布局容器里找列表子view
            final ViewGroup viewGroup = (ViewGroup) mTarget;
            // Only the first direct AbsListView child decides; any later children are not looked
            // at.
            for (int i = 0; i < viewGroup.getChildCount(); i++)
            {
                final View child = viewGroup.getChildAt(i);
                if (child instanceof AbsListView)
                {
                    return isListScrollable((AbsListView) child);
                }
            }
            // With no list child the container itself is asked; a ScrollView, being a FrameLayout,
            // takes this path.
            return ViewCompat.canScrollVertically(mTarget, -yDiff);
        } else
        {
            // 其他view按能否垂直滚动判断
            return ViewCompat.canScrollVertically(mTarget, -yDiff);
        }
    }

    protected boolean isListScrollable(AbsListView list)
    {
        if (panelStatus == PanelStatus.OPEN)
        {
            // 详情打开时，列表还没回到顶部就还能往下滚
            if (list.getChildCount() > 0)
            {
                // Open: a list not back at its top (first item off screen, or first child above
                // the top padding) can still scroll down, so a downward drag scrolls the list
                // instead of closing the panel.
                if (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop())
                {
                    return true;
                }
                return false;
            }
            return false;
        } else
        {
            // 详情关闭时，列表还没到底就还能往上滚
            int childCount = list.getChildCount();
            if (childCount > 0)
            {
                final int lastVisiblePosition = list.getLastVisiblePosition();
                if (lastVisiblePosition >= childCount - 1)
                {
                    // Closed: the list counts as scrollable while its last attached child extends
                    // below the list's height, e.g. a bottom of 850 in an 800-px list.
                    int measuredHeight = list.getMeasuredHeight();
                    int bottom = list.getChildAt(childCount - 1).getBottom();
                    if (bottom > measuredHeight)
                    {
                        return true;
                    }
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.offset = mSlideOffset;
        // The status is stored by ordinal; fromValue reverses this, with CLOSE as 0 and OPEN as 1.
        ss.status = panelStatus.ordinal();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mSlideOffset = ss.offset;

        // Any value other than 1 falls back to CLOSE.
        panelStatus = PanelStatus.fromValue(ss.status);

        if (panelStatus == PanelStatus.OPEN)
        {
            // The details must be made visible again because onFinishInflate hid them; the layout
            // request then places both panes at the saved offset.
            detailsView.setVisibility(View.VISIBLE);
        }
        requestLayout();
    }

    private static class SavedState extends BaseSavedState
    {
        private float offset;
        private int status;

        /**
         * Constructor called from {@link SlideDetailsLayout#onSaveInstanceState()}
         */
        public SavedState(Parcelable superState)
        {
            super(superState);
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        public SavedState(Parcel in)
        {
            super(in);
            // Read in the same order writeToParcel writes them: the float offset first, then the
            // int status.
            offset = in.readFloat();
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeFloat(offset);
            dest.writeInt(status);
        }

        /**
         * Parcelable requires this so the framework can rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {

            public SavedState createSavedState(Parcel in)
            {
                return new SavedState(in);
            }

            public SavedState[] newSavedStateArray(int size)
            {
                return new SavedState[size];
            }

            @Override
            public SavedState createFromParcel(Parcel source)
            {
                return createSavedState(source);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return newSavedStateArray(size);
            }
        };
    }


    public interface OnPanelStatusListener
    {
        void onStatusChanged(PanelStatus panelStatus);
    }

    public enum PanelStatus
    {
        CLOSE,
        OPEN;


        public static PanelStatus fromValue(int value)
        {
            switch (value)
            {
                case 1:
                    return OPEN;
                default:
                    return CLOSE;
            }
        }
    }
}
