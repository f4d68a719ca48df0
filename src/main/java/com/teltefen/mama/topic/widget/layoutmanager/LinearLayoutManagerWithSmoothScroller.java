/*
 * Linear layout manager whose smoothScrollToPosition uses a scroller with an adjustable speed that
 * snaps to the top. Each call builds a fresh SpeedSmoothScroller that takes its direction from
 * this manager and its rate from the mutable MILLISECONDS_PER_INCH field. updateScrollSpeed
 * rewrites that field using the stored context.
 */
package com.teltefen.mama.topic.widget.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    /**
     * The value is divided by screen density to give milliseconds per pixel. The 0.03 default at
     * density 3 gives 0.01 ms per px.
     */
    private float MILLISECONDS_PER_INCH = 0.03f;
    private final Context context;

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.context = context;
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new SpeedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class SpeedSmoothScroller extends LinearSmoothScroller {

        public SpeedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return MILLISECONDS_PER_INCH / displayMetrics.density;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Vertical targets finish aligned with the top of the list.
            return SNAP_TO_START;
        }
    }

    public void updateScrollSpeed() {
        // The density cancels out, leaving 0.83 ms per pixel on every screen; for example, density
        // 3 gives 2.49 / 3. The new rate applies to scrollers built by later
        // smoothScrollToPosition calls.
        MILLISECONDS_PER_INCH = context.getResources().getDisplayMetrics().density * 0.83f;
    }
}
