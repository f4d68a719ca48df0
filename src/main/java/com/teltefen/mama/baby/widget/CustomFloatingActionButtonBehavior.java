/*
 * Hides a FloatingActionButton while nested scrolling inside its CoordinatorLayout consumes
 * positive vertical distance, and shows it again when the consumed distance is negative.
 * CoordinatorLayout calls onStartNestedScroll first, and it forwards onNestedScroll only when that
 * call returns true. Both overrides pass straight to public methods, which run the base behavior
 * and then the visibility rules.
 */
package com.teltefen.mama.baby.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class CustomFloatingActionButtonBehavior extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behavior from an
     * app:layout_behavior attribute in layout XML; both arguments are ignored.
     */
    public CustomFloatingActionButtonBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The behavior's type assumes it sits on a FloatingActionButton; on any other view it
        // throws ClassCastException.
        handleNestedScroll(coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts when the axes mask is exactly SCROLL_AXIS_VERTICAL; a mask that holds both axes
        // fails that equality, and the base behavior then decides.
        return shouldStartNestedScroll(coordinatorLayout, child,
                directTargetChild, target, nestedScrollAxes);
    }

    /**
     * 是否允许 FloatingActionButton 处理嵌套滚动
     *
     * @return true 允许处理  false 不允许处理
     */
    public boolean shouldStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                           View directTargetChild, View target, int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return ((nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL)
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes));
    }

    /**
     * Floating Action Button 处理嵌套滚动
     */
    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                   View target, int dxConsumed, int dyConsumed,
                                   int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // 向上滚动
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // hide() leaves the button GONE, so the listener switches it to INVISIBLE;
            // CoordinatorLayout does not send nested scroll events to GONE children, and the show
            // branch below could then never run.
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            });

        }

        // 向下滚动
        else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // A dyConsumed of 0 matches neither branch, so horizontal-only or fully unconsumed
            // scrolls leave the button as it is; for example -12 shows a button that is INVISIBLE.
            child.show();
        }
    }
}
