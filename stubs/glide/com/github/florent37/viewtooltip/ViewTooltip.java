/*
 * Stand-in for florent37's ViewTooltip (not served): on starts a tip on a view; color and
 * textColor set its background and text colours, text its text, autoHide whether and when it
 * hides itself, align its alignment and position its side; show shows it over the window.
 */
package com.github.florent37.viewtooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewTooltip {

    public enum ALIGN {START, CENTER}

    public enum Position {TOP}

    /** The tip's view; close takes it off the window. */
    public static class TooltipView extends TextView {

        TooltipView(Context context) {
            super(context);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
        }

        public void close() {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }
    }

    private final View anchor;
    private final TooltipView tip;
    private boolean autoHide;
    private long duration;
    private ALIGN align = ALIGN.CENTER;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
        this.tip = new TooltipView(anchor.getContext());
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    public ViewTooltip color(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * anchor.getResources().getDisplayMetrics().density);
        tip.setBackground(background);
        return this;
    }

    public ViewTooltip textColor(int color) {
        tip.setTextColor(color);
        return this;
    }

    public ViewTooltip text(String text) {
        tip.setText(text);
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        this.align = align;
        return this;
    }

    /** The tip stands above the view; TOP is the only side that the code asks for. */
    public ViewTooltip position(Position position) {
        return this;
    }

    public TooltipView show() {
        ViewGroup window = (ViewGroup) anchor.getRootView();
        window.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.post(() -> {
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int x = align == ALIGN.START ? at[0] : at[0] + (anchor.getWidth() - tip.getWidth()) / 2;
            tip.setX(Math.max(0, x));
            tip.setY(Math.max(0, at[1] - tip.getHeight()));
        });
        if (autoHide) tip.postDelayed(tip::close, duration);
        return tip;
    }
}
