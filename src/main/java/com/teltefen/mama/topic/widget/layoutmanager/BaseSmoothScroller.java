/*
 * Base scroller that returns a zero vector, so it gives no direction toward an unlaid target;
 * AutoScrollLayoutManager aims it only at attached children.
 */
package com.teltefen.mama.topic.widget.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

abstract class BaseSmoothScroller extends LinearSmoothScroller {
    BaseSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF();
    }
}
