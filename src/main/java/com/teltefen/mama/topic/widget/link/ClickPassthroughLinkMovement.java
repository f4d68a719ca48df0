/*
 * Link movement method that turns a tap missing every link into a click on the text view's parent
 * layout, shared through one lazily created instance.
 */
package com.teltefen.mama.topic.widget.link;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 可穿透的链接点击
 */

public class ClickPassthroughLinkMovement extends LinkMovementMethod {

    public static ClickPassthroughLinkMovement getInstance() {
        if (instance == null) {
            instance = new ClickPassthroughLinkMovement();
        }
        return instance;
    }

    private static ClickPassthroughLinkMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // Only an ACTION_UP that the link handling did not consume is forwarded, so one tap yields
        // one parent click. A parent that is not a ViewGroup gets nothing, and false is returned.
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                return ((ViewGroup) parent).performClick();
            }
        }

        return result;
    }
}
