/*
 * Converts between String, Date and Calendar with SimpleDateFormat, using the 24-hour DATE_PATTERN
 * unless a pattern is passed in. toCalendar turns a Date into a Calendar in the default time zone,
 * using the current time when given null, and weekdayName and isSameDay build on it. Each method
 * creates its own SimpleDateFormat per call, so no formatter instance is shared between threads.
 * Parse failures are printed and returned as null instead of being thrown.
 */
package com.lanveren.cmt.dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    // 默认的日期类型，这里为24小时制
    private static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Date转Calendar，date为null时使用当前时间
     */
    public static Calendar toCalendar(Date date) {
        if (date == null)
            date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * 字符串转Calendar
     * @return 解析后的Calendar，解析失败返回null
     */
    public static Calendar parseCalendar(String dateVal) {
        // cal is replaced by null in the catch, so text that does not match DATE_PATTERN, such as
        // a value without seconds, yields null.
        Calendar cal = Calendar.getInstance();
        try {
            SimpleDateFormat form = new SimpleDateFormat(DATE_PATTERN);
            cal.setTime(form.parse(dateVal));
        } catch (ParseException e) {
            e.printStackTrace();
            cal = null;
        }
        return cal;
    }

    /**
     * 字符串转Calendar（以自定义格式），默认格式不变，解析失败返回null
     */
    public static Calendar parseCalendarWithPattern(String dateVal,String pattern){
        try {
            // Goes through toCalendar, but parse either returns a Date or throws, so toCalendar's
            // null-means-now branch is never reached from here.
            return toCalendar(new SimpleDateFormat(pattern).parse(dateVal));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 字符串转Date，解析失败返回null
     */
    public static Date parseDate(String dateVal) {
        Date date = null;
        try {
            SimpleDateFormat form = new SimpleDateFormat(DATE_PATTERN);
            date = form.parse(dateVal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化日期为字符串
     */
    public static String formatDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        return f.format(date);
    }

    /**
     * 格式化日期为字符串
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        return f.format(date);
    }

    /**
     * 格式化日期为字符串
     */
    public static String formatCalendar(Calendar date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        return f.format(date.getTime());
    }

    /**
     * 格式化日期为字符串
     */
    public static String formatCalendar(Calendar date, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        return f.format(date.getTime());
    }

    /**
     * 获取星期名称
     */
    public static String weekdayName(Date date) {
        String[] day = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array: Wednesday is 4, giving index 3 and 周三.
        int index = toCalendar(date).get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return day[index];
    }

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = toCalendar(date1);
        Calendar calendar2 = toCalendar(date2);

        // Both the year and the day-of-year must match, so the same DAY_OF_YEAR in different years
        // gives false. A null argument stands for the current time through toCalendar.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2
                .get(Calendar.DAY_OF_YEAR);
    }

}
