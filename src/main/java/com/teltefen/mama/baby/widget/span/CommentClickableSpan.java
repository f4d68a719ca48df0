/*
 * Clickable text span drawn in the fontColorNormal color without an underline, passing taps on to
 * a listener supplied at construction. A null listener makes taps do nothing.
 */
package com.teltefen.mama.baby.widget.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.teltefen.mama.baby.R;

public class CommentClickableSpan extends ClickableSpan {

    private Context context;
    private View.OnClickListener clickListener;

    public CommentClickableSpan(Context context, View.OnClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is resolved from the stored context each time the span is drawn.
        ds.setColor(ContextCompat.getColor(context, R.color.fontColorNormal));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }
}
