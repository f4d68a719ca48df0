/*
 * Snaps a horizontally scrolled list so that one child settles near the middle each time scrolling
 * stops. When the list goes idle, scrollToCenter asks findCenterView for the child whose offset
 * point lies closest to the layout center. It then tells the optional OnSnapListener and animates
 * that child to the center with the shared CenterSmoothScroller.
 */
package com.teltefen.mama.topic.widget.layoutmanager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 自动滚动
 */

public class AutoScrollLayoutManager extends LinearLayoutManager {

    /**
     * Each constructor creates one scroller, and every snap gives it a new target instead of
     * building another.
     */
    private CenterSmoothScroller smoothScroller;

    private OnSnapListener snapListener;

    public AutoScrollLayoutManager(Context context) {
        super(context);
        smoothScroller = new CenterSmoothScroller(context);
    }

    public AutoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        smoothScroller = new CenterSmoothScroller(context);
    }

    public AutoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        smoothScroller = new CenterSmoothScroller(context);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so a snap starts only after a drag or fling
        // has come to rest.
        if (state == 0) scrollToCenter();
    }

    private void scrollToCenter() {
        View target = findCenterView();
        if (target != null) {
            // The listener learns the chosen child before the snap animation begins.
            if (snapListener != null) snapListener.onSnap(target);

            smoothScroller.setTargetPosition(getPosition(target));
            startSmoothScroll(smoothScroller);
        }
    }

    @Nullable
    private View findCenterView() {
        float layoutCenter = getWidth() / 2f;
        // Screen width is divided by 3 as an integer and then halved. With 1080 px the offset is
        // 180, so a child whose left edge is at 360 in a list 1080 wide scores 540 and matches the
        // center exactly.
        float leftOffset = ScreenUtil.screenWidth / 3 / 2f;

        View selectedView = null;
        int minOffset = 0;
        for (int i = 0, length = getChildCount(); i < length; i++) {
            View itemView = getChildAt(i);
            int itemLeft = getDecoratedLeft(itemView);

            int targetCenter = (int) (itemLeft + leftOffset);
            // A strict comparison keeps the earlier child when two tie. With no children the loop
            // never runs and null is returned.
            if (selectedView == null || Math.abs(minOffset) > Math.abs(layoutCenter - targetCenter)) {
                minOffset = (int) (layoutCenter - targetCenter);
                selectedView = itemView;
            }
        }

        return selectedView;
    }

    public void setSnapListener(OnSnapListener snapListener) {
        this.snapListener = snapListener;
    }

    public interface OnSnapListener {

        void onSnap(View itemView);
    }
}
