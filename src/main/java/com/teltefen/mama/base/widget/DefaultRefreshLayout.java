/*
 * Pull-to-refresh container with a white spinner background, an accent spinner color, and spinner
 * start and end offsets both moved 50 px down. It declines to intercept gestures that turn mostly
 * horizontal, leaving them to its children. It can also be pointed at a specific child whose
 * upward scroll decides whether a pull starts a refresh.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.teltefen.mama.base.R;

public class DefaultRefreshLayout extends SwipeRefreshLayout {

    /**
     * System touch slop in pixels; sideways movement must exceed it before a drag counts as
     * horizontal.
     */
    private int mTouchSlop;
    /**
     * 滑动事件按下的x坐标
     */
    private float downX;
    /**
     * 滑动事件按下的y坐标
     */
    private float downY;

    private boolean horizontalDrag; //表示用户正在水平划动

    private View scrollChildView;

    public DefaultRefreshLayout(Context context) {
        this(context, null);
    }

    public DefaultRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSize(SwipeRefreshLayout.DEFAULT);
        setProgressBackgroundColorSchemeResource(R.color.white);
        setColorSchemeResources(R.color.colorAccent);
        setProgressViewOffset(false, getProgressViewStartOffset() + 50, getProgressViewEndOffset() + 50);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public void setScrollChildView(View scrollChildView) {
        this.scrollChildView = scrollChildView;
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 asks whether the child can still scroll toward its top; while it can, a
        // downward pull scrolls the child instead of refreshing. Without a set child the parent's
        // default check applies.
        return scrollChildView != null ? ViewCompat.canScrollVertically(scrollChildView, -1) : super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, every further move goes to the children
                // until the next down, up or cancel clears the flag.
                if (horizontalDrag) {
                    return false;
                }
                float y = ev.getY();
                float x = ev.getX();
                float xDiff = Math.abs(x - downX);
                float yDiff = Math.abs(y - downY);
                // E.g. with a slop of 8, a move of 20 px sideways and 5 px down marks the drag
                // horizontal.
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    horizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
