package com.zaldarel.douyin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** The day of each month on which its second sign starts (Jan 20 starts 水瓶座, and so on). */
    private static final int[] CONSTELLATION_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * The date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String date2String(Date date) {
        // SimpleDateFormat is not thread-safe, so each call makes its own instead of sharing one.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * How long ago the time (in milliseconds) was: 刚刚, N分钟前, N小时前, N天前, or the date
     * "yyyy-MM-dd" for a time 30 days or more ago or in the future.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = System.currentTimeMillis() - millis;
        // A time in the future gives a negative span, shown as a date rather than a negative
        // count.
        if (span < 0) {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(millis));
        }
        // Division truncates, so 59 s gives 刚刚 and 119 s gives 1分钟前.
        long minutes = span / 60000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        // Days are whole 24-hour spans since the time, not calendar days, so 23 h across midnight
        // is still 23小时前.
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The star sign of a "yyyy-MM-dd" birthday, e.g. "1990-04-01" gives 白羊座.
     */
    public static String getConstellations(String birthday) {
        Calendar calendar = parseBirthday(birthday);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Before the month's start day the sign is the one indexed by the month, from it on the
        // next one. For 04-01, month 3 and 1 < 20 give index 3, 白羊座; for 12-22, 22 is not < 22, so
        // (11 + 1) % 12 = 0 gives 摩羯座.
        int index = day < CONSTELLATION_START_DAYS[month] ? month : (month + 1) % 12;
        return CONSTELLATIONS[index];
    }

    /**
     * Whole years from a "yyyy-MM-dd" birthday to today.
     */
    public static int getAgeFromBirthTime(String birthday) {
        Calendar birth = parseBirthday(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less while this year's birthday is still to come: born 2000-06-15, on
        // 2024-06-14 the gap is 24 but the age is 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    private static Calendar parseBirthday(String birthday) {
        Calendar calendar = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the next year instead of failing; only unparsable text throws.
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(birthday));
        } catch (ParseException e) {
            throw new IllegalArgumentException("birthday is not yyyy-MM-dd: " + birthday, e);
        }
        return calendar;
    }
}
