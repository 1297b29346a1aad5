/*
 * Formats epoch milliseconds as text with a caller-given SimpleDateFormat pattern, plus a shortcut
 * for the fixed date-and-minute form.
 */
package com.selmelin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Date and time, e.g. "2020-01-02 13:45".
     */
    public static String format(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long millis, String pattern) {
        // Builds a new formatter on every call, so no formatter instance is shared between
        // threads; the device's default locale and time zone decide the output.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
