package com.yf.module_basetool.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimeUtil {

    /**
     * The time in the text moved by timeSpan units of unit milliseconds, or null when the text
     * does not match the format.
     */
    public static Date getDate(String time, DateFormat format, long timeSpan, int unit) {
        if (time == null) return null;
        try {
            return new Date(format.parse(time).getTime() + timeSpan * unit);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date moved by timeSpan units of unit milliseconds, in the format; no date gives "".
     */
    public static String getString(Date date, DateFormat format, long timeSpan, int unit) {
        if (date == null) return "";
        return format.format(new Date(date.getTime() + timeSpan * unit));
    }
}
