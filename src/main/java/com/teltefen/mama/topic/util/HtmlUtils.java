/*
 * Converts HTML to Spanned with whichever fromHtml overload the device's API level supports, and
 * formats counts. Counts below 10000 appear as plain digits, and counts from 10000 up go through
 * topic_post_num_format. formatCountString parses a string first and returns "" when the string
 * isn't an int.
 */
package com.teltefen.mama.topic.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;

import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.topic.R;

public class HtmlUtils {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(@NonNull String html) {
        // FROM_HTML_MODE_COMPACT and its overload need API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Counts of 10000 and more are shown divided by 10000 with one decimal.
     */
    public static String formatCount(Context context, int count) {
        if (count >= 10000) {
            // Rounded half up to one decimal, e.g. 11500 gives "1.2" for topic_post_num_format.
            String pixel = FormatUtil.roundToString(count / 10000d, 1);
            return String.format(context.getString(R.string.topic_post_num_format), pixel);
        } else {
            // Values below 10000, including negatives, print as digits, e.g. 9999 gives "9999".
            return String.valueOf(count);
        }
    }

    public static String formatCountString(Context context, String count) {
        // Integer.valueOf throws for null, empty, non-digit or out-of-range input such as
        // "3000000000", and the catch turns each of these into "".
        try {
            return formatCount(context, Integer.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
