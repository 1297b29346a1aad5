package com.selmelin.applock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the lock pattern in SharedPreferences; the lock is enabled while a pattern is stored.
 */
public class PatternStorage {
    private static final String KEY_PATTERN = "pattern";
    private static PatternStorage instance;

    private final SharedPreferences preferences;

    private PatternStorage(Context context) {
        preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PatternStorage(context);
    }

    public static PatternStorage getInstance() {
        return instance;
    }

    /**
     * A null pattern removes the stored one and so disables the lock.
     */
    public void savePattern(String pattern) {
        preferences.edit().putString(KEY_PATTERN, pattern).apply();
    }

    public boolean verifyPattern(String pattern) {
        return pattern != null && pattern.equals(preferences.getString(KEY_PATTERN, null));
    }

    public boolean isLockEnabled() {
        return preferences.getString(KEY_PATTERN, null) != null;
    }
}
