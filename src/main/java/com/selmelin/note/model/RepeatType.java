/*
 * Lists how an event date repeats, with lowercase labels from toString and a lookup from a stored
 * integer index.
 */
package com.selmelin.note.model;

public enum RepeatType {
    none, week, month, year;// 不重复/每周/每月/每年
    private static String[] labels = new String[]{"none", "week", "month", "year"};

    @Override
    public String toString() {
        return labels[ordinal()];
    }

    /**
     * Maps 0 to 3 to the constants in declaration order; any other index gives null.
     */
    public static RepeatType enumFor(int index) {
        switch (index) {
            case 0:
                return none;
            case 1:
                return week;
            case 2:
                return month;
            case 3:
                return year;
        }
        return null;
    }
}
