/*
 * Date formatting helpers built on SimpleDateFormat and the utilcode TimeUtils. Formatters are
 * created once per pattern and kept in a shared static map, so every method that takes a pattern
 * string reuses the same instance. The format and parse methods catch any exception, log it and
 * return null. formatTime turns a seconds timestamp into a relative label by comparing it with
 * boundaries moved step by step along one Calendar.
 */
package com.yc.framework.android.core.util;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {
    /**
     * 年-月-日 时:分
     */
    public static final String FORMAT_YYYYMMDD_HHMM = "yyyy-MM-dd HH:mm";
    /**
     * 年-月
     */
    public static final String FORMAT_YYYYMM = "yyyy-MM";
    /**
     * 月/日
     */
    public static final String FORMAT_MMDD_SPRIT = "MM/dd";
    /**
     * 月-日
     */
    public static final String FORMAT_MMDD = "MM-dd";
    /**
     * 年-月-日 时:分:秒
     */
    public static final String FORMAT_YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";
    /**
     * 年-月-日
     */
    public static final String FORMAT_YYYYMMDD = "yyyy-MM-dd";

    /**
     * 年月日
     */
    public static final String FORMAT_YYYYMMDD_CHINESE = "yyyy年MM月dd日";
    /**
     * 月日
     */
    public static final String FORMAT_MD_CHINESE = "M月d日";
    /**
     * 时分
     */
    public static final String FORMAT_HHMM = "HH:mm";

    /**
     * 昨天
     */
    public static final String YESTERDAY = "昨天";

    /**
     * 年月日 时分
     */
    public static final String FORMAT_YYYYMMDD_HHMM12_CHINESE = "yyyy年MM月dd日 a hh:mm";

    /**
     * 月日 时分
     */
    public static final String FORMAT_MD_HHMM12_CHINESE = "M月d日 a hh:mm";

    /**
     * 时分
     */
    public static final String FORMAT_HHMM12 = "a hh:mm";

    /**
     * Keyed by the exact pattern string, and entries are never removed.
     */
    private static final Map<String, SimpleDateFormat> DATE_FORMAT_MAP = new HashMap<>();

    private DateUtils() {
    }

    /**
     * 获取时间转换器
     *
     * @return
     */
    public static SimpleDateFormat getDateFormat() {
        return getDateFormat(FORMAT_YYYYMMDD_HHMMSS);
    }

    /**
     * 获取时间转换器
     *
     * @param pattern
     * @return
     */
    public static SimpleDateFormat getDateFormat(final String pattern) {
        SimpleDateFormat format = DATE_FORMAT_MAP.get(pattern);
        if (format == null) {
            // The default Locale is read when a pattern is first used and then kept. A later
            // locale change does not reach cached formatters.
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            DATE_FORMAT_MAP.put(pattern, format);
        }
        return format;
    }

    /**
     * 格式化时间
     *
     * @param date
     * @param format
     * @return
     */
    public static String format(Date date, String format) {
        try {
            // A null result means an exception was raised and logged.
            return TimeUtils.date2String(date, getDateFormat(format));
        } catch (Exception e) {
            LoggerUtils.e(e);
            return null;
        }
    }

    /**
     * 格式化时间
     *
     * @param date         时间
     * @param sourceFormat 源格式
     * @param destFormat   目标格式
     * @return
     */
    public static Date format(Date date, DateFormat sourceFormat, DateFormat destFormat) {
        try {
            // This is a round trip through text. Fields that sourceFormat does not print are
            // reset by the parse; a date-only source pattern turns the time of day into midnight.
            final String value = sourceFormat.format(date);
            return destFormat.parse(value);
        } catch (Exception e) {
            LoggerUtils.e(e);
            return null;
        }
    }

    /**
     * 格式化时间
     *
     * @param time
     * @param format
     * @return
     */
    public static String parse(final String time, final String format) {
        // The input must match yyyy-MM-dd HH:mm:ss. For example, such text converted with
        // FORMAT_HHMM keeps only the hour and minute, as in "08:05".
        return parse(time, FORMAT_YYYYMMDD_HHMMSS, format);
    }

    /**
     * 格式化时间
     *
     * @param formatTime
     * @param time
     * @param format
     * @return
     */
    public static String parse(final String formatTime, final String time, final String format) {
        try {
            // formatTime is the text, time is the pattern it is read with, and format is the
            // pattern it is written with. Any failure along the way yields null.
            return TimeUtils.date2String(TimeUtils.string2Date(formatTime, getDateFormat(time)), getDateFormat(format));
        } catch (Exception e) {
            LoggerUtils.e(e);
            return null;
        }
    }

    /**
     * 比较时间
     *
     * @param date1 时间1
     * @param date2 时间2
     * @param time  日期格式
     * @return =0, <0, >0
     */
    public static int compare(final String date1, final String date2, final String time) {
        // Both strings are read with the same cached formatter.
        SimpleDateFormat simpleDateFormat = getDateFormat(time);
        final long mills1 = TimeUtils.string2Millis(date1, simpleDateFormat);
        final long mills2 = TimeUtils.string2Millis(date2, simpleDateFormat);
        // Returns only 1, -1 or 0 instead of a difference, since subtracting two longs and
        // narrowing to int could overflow.
        return mills1 > mills2 ? 1 : mills1 < mills2 ? -1 : 0;
    }

    /**
     * 格式化时间(毫秒)
     *
     * @param millis
     * @return
     */
    public static String formatTimeWithMillis(long millis) {
        // Integer division drops the remainder. 1500 ms becomes 1 second, while 999 ms becomes 0
        // and so yields an empty string.
        return formatTime(millis / 1000);
    }

    /**
     * 格式化时间(秒)
     *
     * @param timestamp
     * @return
     */
    public static String formatTime(long timestamp) {
        if (timestamp <= 0) {
            return "";
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp * 1000L);
            Date mDate = cal.getTime();

            // 23点59分
            Calendar lastDayCal = Calendar.getInstance();
            lastDayCal.set(Calendar.HOUR_OF_DAY, 23);
            lastDayCal.set(Calendar.MINUTE, 59);

            // The boundary is today at 23:59, with seconds and millis taken from now. A later
            // timestamp lies in the future and gets the full date.
            if (lastDayCal.before(cal)) {
                return getDateFormat(FORMAT_YYYYMMDD_CHINESE).format(mDate);
            } else {
                // 00点
                lastDayCal.set(Calendar.HOUR_OF_DAY, 0);
                lastDayCal.set(Calendar.MINUTE, 0);
                lastDayCal.set(Calendar.SECOND, 0);
                lastDayCal.set(Calendar.MILLISECOND, 0);

                // The same Calendar is now today's midnight, so anything after it is today and
                // shows only the time.
                if (lastDayCal.before(cal)) {
                    return getDateFormat(FORMAT_HHMM).format(mDate);
                } else {
                    // 昨天
                    lastDayCal.add(Calendar.DAY_OF_MONTH, -1);
                    // Moved back one day to yesterday's midnight. Anything between that and
                    // today's midnight is labelled as yesterday.
                    if (lastDayCal.before(cal)) {
                        return YESTERDAY;
                    } else {
                        // 今年, counted from today: yesterday may lie in last year
                        lastDayCal.add(Calendar.DAY_OF_MONTH, 1);
                        lastDayCal.set(Calendar.DAY_OF_MONTH, 1);
                        lastDayCal.set(Calendar.MONTH, 0);
                        // January 1 at midnight of the current year. Later times get month and day
                        // only, and earlier ones get the full date.
                        if (lastDayCal.before(cal)) {
                            return getDateFormat(FORMAT_MD_CHINESE).format(mDate);
                        } else {
                            // 往年
                            return getDateFormat(FORMAT_YYYYMMDD_CHINESE).format(mDate);
                        }
                    }
                }
            }
        }
    }

}
