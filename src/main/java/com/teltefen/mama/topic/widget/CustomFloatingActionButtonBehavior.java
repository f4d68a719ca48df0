/*
 * CoordinatorLayout behavior that hides a FloatingActionButton when a nested scroll moves the
 * content down and shows it again when the scroll moves back up. It claims every purely vertical
 * nested scroll so that onNestedScroll reaches it, and leaves other axes to the superclass. When
 * hiding, the button is set to INVISIBLE rather than left GONE. CoordinatorLayout does not pass
 * nested-scroll callbacks to GONE children, so a GONE button would never get the scroll-up that
 * shows it again.
 */
package com.teltefen.mama.topic.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class CustomFloatingActionButtonBehavior extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout needs this two-argument signature to create the behavior from a layout
     * attribute; the attributes are ignored.
     */
    public CustomFloatingActionButtonBehavior(Context context, AttributeSet attrs) {
    }

    /**
     * onStartNestedScroll->onNestedPreScroll->onNestedScroll->onStopNestedScroll
     * onStartNestedScroll: 当声明了一个已经直接或间接嵌套滚动的视图时调用。
     * 当有任意Behavior返回了true的时候就会开始本次滚动事件，此时只会开始本次滚动事件，也就是说，可以有任意多个Behavior开始监听本次事件，但是各自的回调方法是哪个优先响应后面的就不会再回调了
     * <p>
     * onNestedPreScroll: 当一个嵌套滚动子视图对事件进行滚动之前被调用，即子视图先不滚，先把事件传给父控件，由父控件决定是否要滚动，以及滚动多少。
     * 可以通过consumed来告诉子视图父控件进行了多少距离的滚动
     * <p>
     * 这个非常重要，就是CoordinatorLayout通过NestedScrollingChild及其支持库接口，处理了复杂的滚动传播，为此我们才能方便的通过一个协调容器来管理各个子容器之间的行为协调
     * 的根本
     * <p>
     * onNestedScroll：嵌套滚动正在处理滚动的时候回调(完成内部的滚动逻辑之后，通过该方法)
     * <p>
     * 当嵌套滚动的子View内部的滚动事件处理完成后，调用该方法，这样就可以在父View检查是否需要做更进一步的操作
     * <p>
     * onStopNestedScroll；嵌套滚动完成后，做一些环境恢复工作
     * 当停止这次嵌套滚动时会调用该方法
     */


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return shouldStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * 垂直滚动时总是开始嵌套，其余情况交给默认实现判断
     *
     * @param coordinatorLayout CoordinatorLayout
     * @param child             FloatingActionButton
     * @param directTargetChild View
     * @param target            View
     * @param nestedScrollAxes  ViewCompat
     * @return 是否要开始嵌套
     */
    public boolean shouldStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                           View directTargetChild, View target, int nestedScrollAxes) {
        final boolean started;
        // Exact equality: a combined axes value such as vertical plus horizontal (2 | 1 = 3) does
        // not match 2 and goes to the superclass.
        if (ViewCompat.SCROLL_AXIS_VERTICAL == nestedScrollAxes) {
                                started = true;
        } else {
            started = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild,
                                        target, nestedScrollAxes);
        }
        return started;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                   View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Runs the default handling first, then adds the hide and show logic.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Makes the hidden button INVISIBLE so it keeps getting nested-scroll
                    // callbacks and can be shown again.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            child.show();
        }
    }
}
