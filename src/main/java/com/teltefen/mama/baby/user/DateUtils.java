/*
 * Converts between epoch milliseconds, seconds, Date objects and "yyyy-MM-dd" strings, and derives
 * calendar values from them: day differences, day-level and instant comparisons, pregnancy
 * progress in months or weeks, a baby's age text, the zodiac animal and the star sign. Most
 * calculations load instants into default-time-zone Calendar instances, reset the hour and clear
 * minutes and seconds (usually milliseconds too), so two days are compared midnight to midnight
 * before subtracting or comparing. Wrappers ending in Now or Today pass System.currentTimeMillis()
 * into the two-argument form. All members are static; the only shared state is the constant tables
 * and one date format.
 */
package com.teltefen.mama.baby.user;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.yanzhenjie.nohttp.Logger;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间辅助类
 */
public final class DateUtils {
    /**
     * Shared by formatMillisAsDate, formatSecondsAsDate and parseDateToMillis; it uses the default
     * locale and time zone, so one instant can format to different days on devices in different
     * zones.
     */
    private static final DateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Indexed by year % 12, so a year divisible by 12 maps to index 0 and the following year to
     * index 1.
     */
    private static final String[] zodiacAnimals = {
            "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"
    };

    /**
     * Entry i is the sign that begins in month i + 1 on the day given by constellationDays[i].
     */
    private static final String[] constellations = {
            "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"
    };

    /**
     * For a 1-based month m, days before constellationDays[m - 1] still belong to the sign that
     * began in the previous month.
     */
    private static final int constellationDays[] = {20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 计算 timestamp 至今的天数
     */
    public static long daysSinceToday(final long definiteMillis) {
        final Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        // Minutes, seconds and milliseconds are cleared, so both values fall on midnight.
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);
        today.clear(Calendar.MILLISECOND);

        final Calendar target = Calendar.getInstance();
        target.setTimeInMillis(definiteMillis);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.clear(Calendar.MINUTE);
        target.clear(Calendar.SECOND);
        target.clear(Calendar.MILLISECOND);

        // Because both sides sit on midnight, the result counts day boundaries crossed, not
        // 24-hour spans: yesterday 23:59 seen at 00:01 today gives 1, and a target on a later day
        // gives a negative count.
        final long millisDiff = today.getTimeInMillis() - target.getTimeInMillis();
        return millisDiff / (1000L * 3600 * 24);
    }

    /**
     * 指定周期是否已过去
     *
     * @return true, the cycle has passed or now, (cycle <= now)
     */
    public static boolean isNotAfterNow(final long cycle) {
        return isNotAfter(cycle, System.currentTimeMillis());
    }

    /**
     * if cycle  <= other
     */
    public static boolean isNotAfter(final long cycle, final long other) {
        // Compares exact instants, milliseconds included; both calendars come from getInstance
        // with the same zone and settings, so equals here amounts to equal times.
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(cycle);

        final Calendar lmp = Calendar.getInstance();
        lmp.setTimeInMillis(other);
        return now.before(lmp) || now.equals(lmp);
    }

    public static boolean isNotBeforeToday(final long cycle) {
        return isNotBeforeDay(cycle, System.currentTimeMillis());
    }

    /**
     * Day-granular test that cycle falls on or after other's day: any time on the same calendar
     * day as other returns true, even earlier within that day.
     */
    public static boolean isNotBeforeDay(final long cycle, final long other) {
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(cycle);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.clear(Calendar.MINUTE);
        now.clear(Calendar.SECOND);
        now.clear(Calendar.MILLISECOND);

        final Calendar lmp = Calendar.getInstance();
        lmp.setTimeInMillis(other);
        lmp.set(Calendar.HOUR_OF_DAY, 0);
        lmp.clear(Calendar.MINUTE);
        lmp.clear(Calendar.SECOND);
        lmp.clear(Calendar.MILLISECOND);
        return now.after(lmp) || now.equals(lmp);
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 孕期月数，零头天数按每月 30 天折算
     */
    public static float pregnancyMonthsNow(final long lmp) {
        return pregnancyMonths(lmp, System.currentTimeMillis());
    }

    public static float pregnancyMonths(final long lmp, final long definiteMillis) {
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(definiteMillis);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.clear(Calendar.MINUTE);
        now.clear(Calendar.SECOND);

        final Calendar lmpCalendar = Calendar.getInstance();
        lmpCalendar.setTimeInMillis(lmp);
        lmpCalendar.set(Calendar.HOUR_OF_DAY, 0);
        lmpCalendar.clear(Calendar.MINUTE);
        lmpCalendar.clear(Calendar.SECOND);

        // Field-wise difference with borrowing: a negative month borrows a year, and a negative
        // day borrows a month and adds a fixed 30 days. Example: lmp on the 31st of January and
        // now the 5th of March give 2 months and -26 days, borrowed to 1 month and 4 days, so 1 +
        // 4/30 ≈ 1.13.
        int yearDiff = now.get(Calendar.YEAR) - lmpCalendar.get(Calendar.YEAR);
        int monthDiff = now.get(Calendar.MONTH) - lmpCalendar.get(Calendar.MONTH);
        int dateDiff = now.get(Calendar.DAY_OF_MONTH) - lmpCalendar.get(Calendar.DAY_OF_MONTH);
        if (monthDiff < 0) {
            yearDiff -= 1;
            monthDiff += 12;
        }
        if (dateDiff < 0) {
            // With no months left to borrow from, the borrow comes from the year: lmp on the 20th
            // of March and now the 10th of March a year later give 0 years, 11 months and 20 days,
            // about 11.67.
            if (monthDiff == 0) {
                yearDiff -= 1;
                monthDiff = 11;
            } else {
                monthDiff -= 1;
            }
            dateDiff += 30;
        }
        float months = yearDiff * 12 + monthDiff + (float) dateDiff / 30f;
        return months;
    }

    public static boolean isWithinLastDay(final long definiteMillis) {
        final Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);

        final Calendar target = Calendar.getInstance();
        target.setTimeInMillis(definiteMillis);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.clear(Calendar.MINUTE);
        target.clear(Calendar.SECOND);

        // A target on today's date leaves a difference under one day, so it gives true, as does
        // any later date, whose difference is negative.
        final long diff = today.getTimeInMillis() - target.getTimeInMillis();
        return diff < 24L * 60 * 60 * 1000;
    }

    /**
     * 读取照片拍摄时间（秒），没有 EXIF 时间时使用文件修改时间
     */
    public static long readPhotoTime(final String filePath) {
        String timeStr = "";
        try {
            // Returns seconds; an IOException while reading the file is swallowed and falls
            // through to the file-time fallback below.
            ExifInterface exif = new ExifInterface(filePath);
            timeStr = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (!TextUtils.isEmpty(timeStr)) {
                // EXIF DateTime uses colons in the date part, hence this pattern; a tag that is
                // present but unparsable yields -1 from parseToSeconds rather than the file time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
                return parseToSeconds(timeStr, format);
            }
        } catch (IOException e) {
        }
        // Reached when no DateTime tag was read; File.lastModified returns 0 for a missing file,
        // so the result is then 0.
        if (TextUtils.isEmpty(timeStr)) {
            File file = new File(filePath);
            return divideBy(toMillis(toDate(file.lastModified())), 1000);
        }
        return 0;
    }

    public static boolean isWithin81Days(final long millis) {
        // True for any past instant and for one less than 81 days ahead: millis 80 days from now
        // leaves carryLeft one day in the past.
        long carryLeft = millis - (81 * 24 * 60 * 60 * 1000L);
        return carryLeft < System.currentTimeMillis();
    }

    public static boolean isWithin8Days(final long millis) {
        // Same test with an 8-day window.
        long carryLeft = millis - (8 * 24 * 60 * 60 * 1000L);
        return carryLeft < System.currentTimeMillis();
    }


    public static String pregnancyWeeksFromLmp(final long lmp, final long now) {
        // Treats the argument as the end of a 280-day (40-week) span and hands the span's start to
        // pregnancyWeeksText.
        final long carryLeft = lmp - 280 * 24 * 60 * 60 * 1000L;
        return pregnancyWeeksText(carryLeft, now);
    }

    public static String pregnancyWeeksText(final long carryLeft, final long now) {
        String weeksText = "";
        // Empty text unless now is after carryLeft; otherwise whole midnight-to-midnight days are
        // split into weeks and leftover days.
        final long left = now - carryLeft;
        if (left > 0) {
            final Calendar calculator = Calendar.getInstance();
            calculator.setTimeInMillis(carryLeft);
            calculator.set(Calendar.HOUR_OF_DAY, 0);
            calculator.clear(Calendar.MINUTE);
            calculator.clear(Calendar.SECOND);
            calculator.clear(Calendar.MILLISECOND);
            final long carryFloor = calculator.getTimeInMillis();

            final Calendar now_Cal = Calendar.getInstance();
            now_Cal.setTimeInMillis(now);
            now_Cal.set(Calendar.HOUR_OF_DAY, 0);
            now_Cal.clear(Calendar.MINUTE);
            now_Cal.clear(Calendar.SECOND);
            now_Cal.clear(Calendar.MILLISECOND);
            final long nowFloor = now_Cal.getTimeInMillis();
            // Example: 17 days give 2 weeks and 3 days and the week-and-day form; 14 days give the
            // weeks-only form, 5 days the days-only form.
            int days = (int) ((nowFloor - carryFloor) / (24 * 60 * 60 * 1000L));
            final int weeks = days / 7;
            days = days % 7;
            if (weeks == 0 && days != 0) {
                weeksText = "孕"
                        + days
                        + "天";
            } else if (weeks != 0 && days == 0) {
                weeksText = "孕"
                        + weeks
                        + "周";
            } else {
                // Also reached when weeks and days are both 0, that is now on the same calendar
                // day as carryLeft, giving a 0-week 0-day text.
                weeksText = "孕"
                        + weeks
                        + "周"
                        + days
                        + "天";
            }
        }
        return weeksText;
    }


    /**
     * 宝宝年龄
     */
    public static String babyAgeText(final long birthTime, final long now) {
        String babyAgeText = "";
        // A non-positive birth time, or a birth after now, gives an empty string.
        if (birthTime > 0) {
            final Calendar nowCal = Calendar.getInstance();
            nowCal.setTimeInMillis(now);

            final Calendar nowCalCopy = Calendar.getInstance();

            final Calendar bornCal = Calendar.getInstance();
            bornCal.setTimeInMillis(birthTime);
            if (nowCal.before(bornCal)) {
                Logger.d("出生时间不能在当前时间之后");
                return babyAgeText;
            }
            bornCal.set(Calendar.HOUR_OF_DAY, 0);
            bornCal.clear(Calendar.MINUTE);
            bornCal.clear(Calendar.SECOND);
            bornCal.clear(Calendar.MILLISECOND);
            nowCal.set(Calendar.HOUR_OF_DAY, 0);
            nowCal.clear(Calendar.MINUTE);
            nowCal.clear(Calendar.SECOND);
            nowCal.clear(Calendar.MILLISECOND);
            // Moving birth back one day makes the birth day count as day 1 and puts the one-month
            // and 100-day messages on the 30th and 100th day of life.
            bornCal.add(Calendar.DAY_OF_MONTH, -1);

            // nowCalCopy serves as a probe: each block moves it by an offset from the shifted
            // birth to test a milestone, then applies the opposite offset.
            nowCalCopy.setTimeInMillis(bornCal.getTimeInMillis());
            nowCalCopy.add(Calendar.DAY_OF_MONTH, 30);
            if (nowCal.equals(nowCalCopy)) {
                return "今天满1个月哦";
            }
            nowCalCopy.add(Calendar.DAY_OF_MONTH, -30);
            nowCalCopy.add(Calendar.DAY_OF_MONTH, 100);
            if (nowCal.equals(nowCalCopy)) {
                return "今天100天啦";
            }
            nowCalCopy.add(Calendar.DAY_OF_MONTH, -100);
            nowCalCopy.add(Calendar.MONTH, 3);
            // Up to three months after the shifted birth the age is a day count; born on the 10th
            // and now the 12th gives 3.
            if (!nowCal.after(nowCalCopy)) {
                final long diffInMillis = nowCal.getTimeInMillis() - bornCal.getTimeInMillis();
                long diffDays = diffInMillis / (24 * 60 * 60 * 1000L);
                return String.format(Locale.CHINA, "出生第%d天", diffDays);
            }
            nowCalCopy.add(Calendar.MONTH, -3);
            nowCalCopy.add(Calendar.YEAR, 2);
            // Under two years: whole months come from the year and month fields, and the day gap
            // is taken against the copy moved by those months, whose day may be clamped at the end
            // of a short month.
            if (!nowCal.after(nowCalCopy)) {
                nowCalCopy.add(Calendar.YEAR, -2);
                final int diffYear = nowCal.get(Calendar.YEAR) - nowCalCopy.get(Calendar.YEAR);
                final int diffMonth = nowCal.get(Calendar.MONTH) - nowCalCopy.get(Calendar.MONTH);
                nowCalCopy.add(Calendar.MONTH, diffYear * 12 + diffMonth);
                int dayOfDiff = nowCal.get(Calendar.DAY_OF_MONTH)
                        - nowCalCopy.get(Calendar.DAY_OF_MONTH);
                if (dayOfDiff == 0) {
                    return String.format(Locale.CHINA,
                            "今天满%d个月哦", diffYear * 12 + diffMonth);
                }
                // Example: shifted birth on the 9th and now the 12th five months later gives 5
                // months and 03 days.
                if (dayOfDiff > 0) {
                    return String.format(Locale.CHINA,
                            "%d个月%02d天", diffYear * 12 + diffMonth, dayOfDiff);
                }
                // A negative day gap means the month count overshot, so the copy steps back one
                // month, days are counted from there, and one month fewer is reported.
                nowCalCopy.add(Calendar.MONTH, -1);
                int diffDays = (int) ((nowCal.getTimeInMillis() - nowCalCopy.getTimeInMillis())
                        / (24 * 60 * 60 * 1000L));
                return String.format(Locale.CHINA,
                        "%d个月%02d天", diffYear * 12 + diffMonth - 1, diffDays);
            }
            nowCalCopy.add(Calendar.YEAR, -2);
            nowCalCopy.add(Calendar.YEAR, 2);
            nowCalCopy.add(Calendar.MONTH, 1);
            // Between the second anniversary of the shifted birth and one month after it, the text
            // is two years plus a zero-padded day count.
            if (nowCal.before(nowCalCopy)) {
                nowCalCopy.add(Calendar.MONTH, -1);
                int diffDays = (int) ((nowCal.getTimeInMillis() - nowCalCopy.getTimeInMillis())
                        / (24 * 60 * 60 * 1000L));
                return String.format(Locale.CHINA, "2岁%02d天", diffDays);
            }
            nowCalCopy.add(Calendar.YEAR, -2);
            nowCalCopy.add(Calendar.MONTH, -1);
            // Beyond that, whole years and months from the shifted birth with the same borrowing
            // as pregnancyMonths, leftover days dropped: shifted birth on the 9th of May and now
            // the 3rd of March three years later give 3 years -2 months, then 2 and 10, and the
            // negative day gap makes it 2 years 9 months.
            int diffYear = nowCal.get(Calendar.YEAR) - bornCal.get(Calendar.YEAR);
            int diffMonth = nowCal.get(Calendar.MONTH) - bornCal.get(Calendar.MONTH);
            int dayOfDiff = nowCal.get(Calendar.DAY_OF_MONTH)
                    - bornCal.get(Calendar.DAY_OF_MONTH);
            if (diffMonth < 0) {
                diffYear -= 1;
                diffMonth += 12;
            }
            if (dayOfDiff < 0) {
                if (diffMonth == 0) {
                    diffYear -= 1;
                    diffMonth = 11;
                } else {
                    diffMonth -= 1;
                }
            }
            babyAgeText = String.format(Locale.CHINA, "%d岁%d月", diffYear, diffMonth);
        }
        return babyAgeText;
    }

    /**
     * 宝宝至今的年龄
     */
    public static String babyAgeTextNow(final long birthMillis) {
        return babyAgeText(birthMillis, System.currentTimeMillis());
    }

    public static String formatMillisAsDate(final long definiteMillis) {
        return formatMillis(definiteMillis, dateFormat);
    }

    public static String formatSecondsAsDate(final long seconds) {
        // Seconds are scaled to milliseconds; a product outside the long range wraps without
        // error.
        return formatMillis(multiplyBy(seconds, 1000), dateFormat);
    }

    public static String formatMillis(final long millis, final DateFormat format) {
        return format.format(toDate(millis));
    }

    public static String formatSeconds(final long seconds, final DateFormat format) {
        return formatMillis(multiplyBy(seconds, 1000), format);
    }

    public static long parseDateToMillis(final String timeInfo) {
        return parseToMillis(timeInfo, dateFormat);
    }

    public static long parseToSeconds(final String timeInfo, final DateFormat dateFormat) {
        try {
            // Whole seconds, truncated toward zero; a ParseException prints its stack trace and
            // yields -1.
            return divideBy(dateFormat.parse(timeInfo).getTime(), 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long parseToMillis(final String timeInfo, final DateFormat dateFormat) {
        try {
            // A ParseException prints its stack trace and yields -1.
            return dateFormat.parse(timeInfo).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long toMillis(final Date date) {
        return date.getTime();
    }

    public static Date toDate(final long timestampInMillis) {
        return new Date(timestampInMillis);
    }

    public static String zodiacOf(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return zodiacAnimals[cal.get(Calendar.YEAR) % 12];
    }

    public static String zodiacOfMillis(long timestamp) {
        return zodiacOf(toDate(timestamp));
    }

    public static String constellationOf(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1-based month constellationByDate
        // expects.
        return constellationByDate(cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
    }

    public static String constellationOfMillis(long timestamp) {
        return constellationOf(toDate(timestamp));
    }

    public static String constellationByDate(final int month, final int day) {
        String[] constellationArr = constellations;
        int[] dayArr = constellationDays;
        // Example: month 1, day 19 is before constellationDays[0] = 20, giving index (1 + 10) % 12
        // = 11; day 20 gives index 0. A month outside 1 to 12 makes the array lookup throw.
        return constellationArr[day < dayArr[month - 1] ? (month + 10) % 12 : month - 1];
    }

    /**
     * 除, 同于 value / divisor,
     */
    public static long divideBy(final long value, final int divisor) {
        // Integer division truncating toward zero; a divisor of 0 throws ArithmeticException.
        return value / divisor;
    }

    public static long multiplyBy(final long value, final int multiplier) {
        return value * multiplier;
    }
}
