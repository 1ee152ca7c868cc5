package com.cyratro.library.util;

import java.text.ParseException;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * Like UserUtils.formatDate, but gives the text back unchanged when it is not a date, and ""
     * for null.
     */
    public static String format(String date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            return UserUtils.formatDate(date, pattern);
        } catch (ParseException e) {
            return date;
        }
    }
}
