/*
 * Current time as a Date or as text in a caller-given pattern, using the default time zone and
 * locale.
 */
package com.ralbero.starter.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>描述：日期工具</p>
 */
public class DateUtils {

    public static Date now() {
        return new Date();
    }

    public static String now(String pattern) {
        // A new formatter is built on every call; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(now());
    }
}
