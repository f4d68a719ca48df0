/*
 * Smooth scroller that brings its target view to the horizontal middle of the list at a slow,
 * fixed pixel rate.
 */
package com.teltefen.mama.topic.widget.layoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

class CenterSmoothScroller extends BaseSmoothScroller {

    CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return super.calculateDxToMakeVisible(view, snapPreference);
        }

        // SNAP_TO_START gives the dx that aligns the view's start with the list's start, and
        // adding half the list width minus half the view width centers it instead. For a list 1080
        // wide, a view 360 wide and a left edge at 500, that is -500 + 540 - 180 = -140, which
        // leaves the left edge at 360. Without a layout manager the plain dx is used.
        return super.calculateDxToMakeVisible(view, snapPreference) + (layoutManager.getWidth() / 2) - (view.getWidth() / 2);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi this is about 0.83, so moving 1080 px takes roughly
        // 900 ms.
        return 400f / (float) displayMetrics.densityDpi;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
