/*
 * Formatting helpers for money, large counts, durations and half-up decimal rounding.
 */
package com.teltefen.mama.base.util;

import android.content.Context;

import com.teltefen.mama.base.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 格式化帮助类
 *
 */

public class FormatUtil {

    public static String formatCurrency(double currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        // Any full-width yen sign in the formatted text is swapped for the half-width ¥.
        return format.format(currency).replace('￥', '¥');
    }

    public static String formatCurrency(float currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.CHINA);
        return format.format(currency).replace('￥', '¥');
    }

    public static String formatCount(Context context, int count) {
        // Counts of 10000 and up are shown in units of ten thousand, rounded half-up to one
        // decimal: 12345 becomes "1.2" inside the count_unit_million string, while 9999 stays
        // "9999".
        if (count >= 10000) {
            double num = count / 10000d;
            String digit = roundToString(num, 1);
            return context.getString(R.string.count_unit_million, digit);
        } else {
            return String.valueOf(count);
        }
    }

    public static int[] splitDuration(long duration) {
        // Splits milliseconds into {days, hours, minutes, seconds} and drops leftover
        // milliseconds; 90061000 gives {1, 1, 1, 1}.
        int seconds = (int) ((duration / 1000) % 60);
        int minutes = (int) (((duration / 1000) / 60) % 60);
        int hours = (int) ((((duration / 1000) / 60) / 60) % 24);

        long temp = (((duration / 1000) / 60) / 60) / 24;
        // Days are capped at Integer.MAX_VALUE instead of wrapping on the int cast.
        int days = temp > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) temp;

        return new int[]{days, hours, minutes, seconds};
    }

    /**
     * 高精度，四舍五入
     *
     * @param str    需要舍入的数字
     * @param digits 保留的位数
     * @return 舍入后的数字
     */
    public static String roundToString(String str, int digits) {
        // Rounds the exact decimal written in the string, so "2.675" to 2 digits gives "2.68";
        // toPlainString keeps exponent notation out of the result.
        BigDecimal bd = new BigDecimal(str);
        return bd.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String roundToString(double db, int digits) {
        // The double's shortest decimal form is used, so 2.675 rounds to "2.68".
        BigDecimal bd = BigDecimal.valueOf(db);
        return bd.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String roundToString(float ft, int digits) {
        // Going through Float.toString treats 0.1f as 0.1 rather than its longer binary value.
        BigDecimal bd = new BigDecimal(Float.toString(ft));
        return bd.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

}
