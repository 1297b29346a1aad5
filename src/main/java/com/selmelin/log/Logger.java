/*
 * Thin wrappers over android.util.Log that replace a null tag with "Logger" and pass each message
 * through String.valueOf.
 */
package com.selmelin.log;

import android.util.Log;

/**
 * Writes to android.util.Log. A null tag is logged under "Logger".
 */
public class Logger {

    private static String tag(String tag) {
        return tag == null ? "Logger" : tag;
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void errorWithMessage(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }

    public static void errorWithException(String tag, Throwable tr) {
        // The throwable's toString serves as the message, so a null throwable logs "null".
        Log.e(tag(tag), String.valueOf(tr), tr);
    }
}
