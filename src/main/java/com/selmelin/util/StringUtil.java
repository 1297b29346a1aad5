package com.selmelin.util;

public class StringUtil {

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The first non-blank line of the text, trimmed; null for null.
     */
    public static String firstLine(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        int end = trimmed.indexOf('\n');
        return end < 0 ? trimmed : trimmed.substring(0, end).trim();
    }
}
