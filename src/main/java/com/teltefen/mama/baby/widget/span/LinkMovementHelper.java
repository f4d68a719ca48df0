/*
 * Link movement method that performs a click on a TextView's parent container when a gesture on
 * the TextView ends and no span handled it. This lets taps on plain text in a row with links still
 * reach the surrounding view.
 */
package com.teltefen.mama.baby.widget.span;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class LinkMovementHelper extends LinkMovementMethod {
    private static LinkMovementHelper instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);
        // Only an unhandled up event is forwarded, so taps on a span still go to that span alone.
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                return ((ViewGroup) parent).performClick();
            }
        }
        return result;
    }

    /**
     * A single instance is created on the first call and shared afterward.
     */
    public static LinkMovementHelper getSharedInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }

        return instance;
    }
}
