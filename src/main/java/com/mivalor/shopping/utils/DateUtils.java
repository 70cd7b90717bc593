/*
 * Formats timestamps into short chat-style labels: a "today" or "yesterday" prefix with a time, or
 * a plain date. getChatTime takes epoch seconds and compares calendar fields with the current
 * time. getDialogueTime takes a "yyyy-MM-dd HH:mm:ss" string and parses it with a per-thread
 * formatter, which IsToday and IsYesterday also use. The other formatting helpers take
 * milliseconds and build a new SimpleDateFormat on each call.
 */
package com.mivalor.shopping.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Holds one SimpleDateFormat per thread, filled lazily by getDateFormat. A SimpleDateFormat
     * instance keeps mutable state while parsing, so it is not shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    public static String getChatTime(long timesamp) {
        String result;

        Calendar today = Calendar.getInstance();
        Calendar otherDay = Calendar.getInstance();
        // The input is in seconds, and multiplying by 1000 gives the milliseconds that Calendar
        // and the format helpers expect. For example, 1700000000 becomes 1700000000000.
        otherDay.setTimeInMillis(timesamp * 1000);

        // Only timestamps in the current year get the short forms. Any other year uses yyyy/M/d
        // HH:mm.
        if (today.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR)) {
            //同年
            if (today.get(Calendar.MONTH) == otherDay.get(Calendar.MONTH)) {
                // This is the day-of-month difference within one month. A value of 0 gives the
                // today prefix and 1 gives the yesterday prefix. Any other value, including a
                // negative one for a later day, falls to M/d HH:mm.
                int timeFlag = today.get(Calendar.DAY_OF_MONTH) - otherDay.get(Calendar.DAY_OF_MONTH);
                switch (timeFlag) {
                    case 0:
                        result = "今天 " + getHourAndMin(timesamp * 1000);
                        break;
                    case 1:
                        result = "昨天 " + getHourAndMin(timesamp * 1000);
                        break;
                    default:
                        result = getTime(timesamp * 1000, "M/d HH:mm");
                        break;
                }
            } else {
                result = getTime(timesamp * 1000, "M/d HH:mm");
            }
        } else {
            // 异年
            result = getYearTime(timesamp * 1000, "yyyy/M/d HH:mm");
        }

        return result;
    }

    public static String getHourAndMin(long timesamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(timesamp);
        return sdf.format(date);
    }

    public static String getTime(long timesamp, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date date = new Date(timesamp);
        return sdf.format(date);
    }

    public static String getYearTime(long timesamp, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date date = new Date(timesamp);
        return sdf.format(date);
    }

    /**
     * Returns HH:mm for today, the yesterday label, or yy/MM/dd for any other day. If parsing
     * fails, the stack trace is printed and the empty string is returned.
     */
    public static String getDialogueTime(String timesamp) {
        String result = "";
        try {
            if (IsToday(timesamp)) {
                Date date = getDateFormat().parse(timesamp);
                result = getHourAndMin(date.getTime());
            } else if (IsYesterday(timesamp)) {
                result = "昨天";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
                Date date = getDateFormat().parse(timesamp);
                result = sdf.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean IsToday(String timesamp) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(timesamp);
        cal.setTime(date);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            // A DAY_OF_YEAR difference only compares days within one year, so the year is checked
            // first. A difference of 0 means the parsed date is today.
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                return true;
            }

        }
        return false;
    }

    public static boolean IsYesterday(String timesamp) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(timesamp);
        cal.setTime(date);
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            // A difference of -1 means the parsed date is the day before today, in the same year.
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == -1) {
                return true;
            }
        }
        return false;
    }

    public static SimpleDateFormat getDateFormat() {
        // Creates this thread's formatter on its first use. Locale.CHINA fixes the locale used for
        // parsing.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }
}
