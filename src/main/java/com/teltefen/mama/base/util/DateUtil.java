/*
 * Static date helpers built on SimpleDateFormat and GregorianCalendar. Each call creates its own
 * formatter or calendar, so no instance is shared between threads.
 */
package com.teltefen.mama.base.util;

import android.annotation.SuppressLint;

import com.yanzhenjie.nohttp.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期帮助类
 *
 */

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    @SuppressLint("SimpleDateFormat")
    public static String formatNow(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static Date parseDate(String content, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        try {
            return format.parse(content);
        } catch (ParseException e) {
            Logger.e(e);
        }

        // On a parse failure the error is logged and the current time is returned, so a caller
        // cannot tell a bad string from "now".
        return new Date(System.currentTimeMillis());
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    public static int getYear(Date date) {
        // Uses the default time zone, so a date near midnight on 31 December can give different
        // years in different zones.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based: a March date returns 2.
        return calendar.get(Calendar.MONTH);
    }

}
