/*
 * Stand-in for NoHttp's HeaderUtils (com.yanzhenjie.nohttp.tools, not served): reads dates and the
 * cache lifetime from response headers.
 */
package com.yanzhenjie.nohttp.tools;

import com.yanzhenjie.nohttp.Headers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class HeaderUtils {

    /** An HTTP date in milliseconds, 0 when missing or unreadable. */
    public static long parseDate(String value) {
        if (value == null) return 0;
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The local time until which the response may be reused: now plus Cache-Control's max-age, or
     * the Expires header moved onto the local clock by the server's Date; 0 when the response may
     * not be kept.
     */
    public static long getLocalExpires(Headers headers) {
        long now = System.currentTimeMillis();
        String cacheControl = headers.getValue("Cache-Control");
        if (cacheControl != null) {
            if (cacheControl.contains("no-cache") || cacheControl.contains("no-store")) return 0;
            for (String directive : cacheControl.split(",")) {
                directive = directive.trim();
                if (directive.startsWith("max-age=")) {
                    try {
                        return now + Long.parseLong(directive.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        long expires = parseDate(headers.getValue("Expires"));
        if (expires <= 0) return 0;
        long date = headers.getDate();
        return now + expires - (date > 0 ? date : now);
    }
}
