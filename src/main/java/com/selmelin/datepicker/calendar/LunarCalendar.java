package com.selmelin.datepicker.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Solar and lunar calendar arithmetic. Days are counted as day numbers, days since 1970-01-01.
 * The lunar side runs on android.icu.util.ChineseCalendar.
 */
public class LunarCalendar {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    // ICU's extended year of the lunar year that begins in Gregorian year 0
    private static final int YEAR_OFFSET = 2637;
    private static final Map<Integer, Integer> leapMonths = new ConcurrentHashMap<>();

    /**
     * The leap month of a lunar year, 0 when none. With days, the length of that leap month
     * instead (0 when none).
     */
    public static int getLeapMonth(int year, boolean days) {
        Integer leap = leapMonths.get(year);
        if (leap == null) {
            leap = 0;
            ChineseCalendar c = lunar(year, 1, 1, false);
            // month by month through the year; add(MONTH) also steps into a leap month
            while (leap == 0 && c.get(ChineseCalendar.EXTENDED_YEAR) == year + YEAR_OFFSET) {
                if (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                    leap = c.get(ChineseCalendar.MONTH) + 1;
                }
                c.add(ChineseCalendar.MONTH, 1);
            }
            leapMonths.put(year, leap);
        }
        return days && leap != 0 ? getLunarMonthDays(year, leap, true) : leap;
    }

    public static int getLunarMonthDays(int year, int month, boolean leap) {
        return lunar(year, month, 1, leap).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    public static int getSolarMonthDays(int year, int month) {
        return solar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthDays(int year, int month, boolean solar, boolean leap) {
        return solar ? getSolarMonthDays(year, month) : getLunarMonthDays(year, month, leap);
    }

    /**
     * The Gregorian date of a day number.
     */
    public static SolarDate fromMillis(long dayNumber) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(dayNumber * DAY_MILLIS);
        return new SolarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The lunar date of a day number.
     */
    public static LunarDate toLunar(long dayNumber) {
        ChineseCalendar c = new ChineseCalendar(android.icu.util.TimeZone.GMT_ZONE);
        c.setTimeInMillis(dayNumber * DAY_MILLIS);
        return new LunarDate(c.get(ChineseCalendar.EXTENDED_YEAR) - YEAR_OFFSET, c.get(ChineseCalendar.MONTH) + 1,
                c.get(ChineseCalendar.DAY_OF_MONTH), c.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }

    public static long solarToDays(int year, int month, int day) {
        return Math.floorDiv(solar(year, month, day).getTimeInMillis(), DAY_MILLIS);
    }

    public static long lunarToDays(int year, int month, int day, boolean leap) {
        return Math.floorDiv(lunar(year, month, day, leap).getTimeInMillis(), DAY_MILLIS);
    }

    private static Calendar solar(int year, int month, int day) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static ChineseCalendar lunar(int year, int month, int day, boolean leap) {
        ChineseCalendar c = new ChineseCalendar(android.icu.util.TimeZone.GMT_ZONE);
        c.clear();
        c.set(ChineseCalendar.EXTENDED_YEAR, year + YEAR_OFFSET);
        c.set(ChineseCalendar.MONTH, month - 1);
        c.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        c.set(ChineseCalendar.DAY_OF_MONTH, day);
        return c;
    }
}
