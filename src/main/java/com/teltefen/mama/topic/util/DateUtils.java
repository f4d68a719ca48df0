/*
 * splitCountdown treats its argument as a target time in seconds since the epoch, and returns the
 * time left until it as days, hours, minutes and seconds.
 */
package com.teltefen.mama.topic.util;

import com.teltefen.mama.base.util.DateUtil;

import java.util.concurrent.TimeUnit;

public class DateUtils extends DateUtil {

    public static long[] splitCountdown(long millisecond) {
        // For a target 90061 s ahead, this gives 90061000 ms, which splits into 1 day, 25 hours,
        // 1501 minutes and 90061 s. Removing the larger units leaves {1, 1, 1, 1}. TimeUnit
        // truncates toward zero, so a past target gives parts that are zero or negative.
        Long ceiledNow = millisecond * 1000 - System.currentTimeMillis();

        long days = TimeUnit.MILLISECONDS.toDays(ceiledNow);
        long hours = TimeUnit.MILLISECONDS.toHours(ceiledNow);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ceiledNow);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ceiledNow);

        return new long[]{
                days,
                hours - TimeUnit.DAYS.toHours(days),
                minutes - TimeUnit.HOURS.toMinutes(hours),
                seconds - TimeUnit.MINUTES.toSeconds(minutes)
        };
    }
}
