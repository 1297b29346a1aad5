/*
 * Posts runnables to the main thread's message queue, either at once or after a delay, so code
 * running on any thread can hand UI work over.
 */
package com.selmelin.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /**
     * Bound to the main looper when the class loads, so every post runs on the UI thread whichever
     * thread calls.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
