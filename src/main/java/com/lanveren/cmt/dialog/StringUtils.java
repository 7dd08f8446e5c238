/*
 * Null-safe static checks on strings: emptiness, blankness, an http or https prefix, unsigned
 * decimal numbers and strict yyyy-MM-dd dates, plus two-decimal formatting; several methods only
 * delegate to another check.
 */
package com.lanveren.cmt.dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null或长度为0
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 含有非空白字符
     */
    public static boolean isNotBlank(String s) {
        // trim drops leading and trailing characters up to the space character, so a string of
        // only spaces or tabs counts as blank.
        return s != null && s.trim().length() > 0;
    }

    public static boolean hasText(String s) {
        return isNotBlank(s);
    }

    /**
     * 可用作图片地址的字符串：非空白
     */
    public static boolean isValid(String s) {
        return isNotBlank(s);
    }

    /**
     * http或https地址
     */
    public static boolean isValidUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 非负的整数或小数，如 "12"、"7.35"
     */
    public static boolean isNumeric(String s) {
        // matches needs the whole string to fit: "12" and ".5" pass, while "5.", "-1" and "1e3"
        // fail.
        return s != null && s.matches("\\d+(\\.\\d+)?|\\.\\d+");
    }

    /**
     * 日历页返回的 yyyy-MM-dd 日期
     */
    public static boolean isValidDate(String s) {
        if (isEmpty(s)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Non-lenient parsing rejects a month of 13 or a day past the month's end instead of
        // rolling it over.
        format.setLenient(false);
        try {
            format.parse(s);
            // parse accepts a matching prefix, so the length check rejects trailing text and
            // months or days written with one digit.
            return s.length() == 10;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 保留两位小数
     */
    public static String formatDouble(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /**
     * 全部非空
     */
    public static boolean allNotEmpty(String[] values) {
        // An empty array returns true; a null array throws NullPointerException.
        for (String s : values) {
            if (isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNoneEmpty(String[] values) {
        return allNotEmpty(values);
    }
}
