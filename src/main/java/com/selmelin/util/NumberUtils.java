package com.selmelin.util;

public class NumberUtils {

    /**
     * The number in s, or def when s is null or not a long.
     */
    public static long parseLongOrDefault(String s, long def) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
