/*
 * A fresh SimpleDateFormat is built on each call, so callers share no formatter. HH in
 * PATTERN_TIME gives a 24-hour clock.
 */
package com.cyratia.dc.crypto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for the message screens.
 */
public class DateUtils {
    public static final String PATTERN_DAY = "yyyy-MM-dd";
    public static final String PATTERN_TIME = "HH:mm:ss";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
