/*
 * Small time helpers: a same-calendar-day test in the default time zone, the current UTC timestamp
 * as text, and milliseconds since boot as a decimal string.
 */
package com.ec.ke.shen;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    /** 本地时区同一天 */
    public static boolean isSameDay(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        // Both year and day-of-year must match, so the same day number in different years does not
        // count; the result depends on the default zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** UTC 时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentUtcTime() {
        // Builds a new formatter on each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** 开机以来的毫秒数 */
    public static String getRunTime() {
        // elapsedRealtime includes time spent in deep sleep, unlike uptimeMillis.
        return String.valueOf(SystemClock.elapsedRealtime());
    }
}
