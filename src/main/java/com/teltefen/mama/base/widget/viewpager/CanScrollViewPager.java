/*
 * A ViewPager whose swipe handling can be switched off. Both touch hooks pass events to ViewPager
 * only while the flag is set, and otherwise report the event as not handled.
 */
package com.teltefen.mama.base.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以设置是否可以滚动的 ViewPager
 *
 */
public class CanScrollViewPager extends ViewPager {
    /**
     * Starts false, so swiping is blocked until setCanScroll(true) is called. Page changes made
     * through ViewPager methods are not gated by this flag.
     */
    private boolean canScroll = false;

    public CanScrollViewPager(final Context context) {
        this(context, null);
    }

    public CanScrollViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置是否可以滚动
    public void setCanScroll(final boolean state) {
        canScroll = state;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // An IllegalArgumentException from ViewPager's handling is logged and treated as
        // unhandled.
        try {
            if (canScroll) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        try {
            if (canScroll) {
                return super.onTouchEvent(ev);
            }
            return false;
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
