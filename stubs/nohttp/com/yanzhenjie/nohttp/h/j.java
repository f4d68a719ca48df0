/*
 * Stand-in for a NoHttp-side text helper (com.yanzhenjie.nohttp.h, not served): colours or sizes a
 * range of a text, and reads a colour resource.
 */
package com.yanzhenjie.nohttp.h;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.yanzhenjie.nohttp.NoHttp;

public class j {

    /** The text with [start, end) in the colour. */
    public static SpannableString b(CharSequence text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text with [start, end) in the size, in pixels. */
    public static SpannableString a(CharSequence text, int start, int end, int size) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(NoHttp.getContext(), colorRes);
    }
}
