/*
 * Stand-in for a tooltip library under the obfuscated build's name com.b.a.a.a_2 (not served): h
 * starts a tip on a view; Y and Z set its background and text colours, ac its text, b whether and
 * when it hides itself, a(a_3) its alignment and a(e) its side; fH shows it over the window.
 */
package com.b.a.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a_2 {

    public enum a_3 {START, CENTER}

    public enum e {TOP}

    /** The tip's view; close takes it off the window. */
    public static class g extends TextView {

        g(Context context) {
            super(context);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
        }

        public void close() {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }
    }

    private final View anchor;
    private final g tip;
    private boolean autoHide;
    private long duration;
    private a_3 align = a_3.CENTER;

    private a_2(View anchor) {
        this.anchor = anchor;
        this.tip = new g(anchor.getContext());
    }

    public static a_2 h(View anchor) {
        return new a_2(anchor);
    }

    public a_2 Y(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * anchor.getResources().getDisplayMetrics().density);
        tip.setBackground(background);
        return this;
    }

    public a_2 Z(int color) {
        tip.setTextColor(color);
        return this;
    }

    public a_2 ac(String text) {
        tip.setText(text);
        return this;
    }

    public a_2 b(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public a_2 a(a_3 align) {
        this.align = align;
        return this;
    }

    /** The tip stands above the view; TOP is the only side that the code asks for. */
    public a_2 a(e position) {
        return this;
    }

    public g fH() {
        ViewGroup window = (ViewGroup) anchor.getRootView();
        window.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.post(() -> {
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int x = align == a_3.START ? at[0] : at[0] + (anchor.getWidth() - tip.getWidth()) / 2;
            tip.setX(Math.max(0, x));
            tip.setY(Math.max(0, at[1] - tip.getHeight()));
        });
        if (autoHide) tip.postDelayed(tip::close, duration);
        return tip;
    }
}
