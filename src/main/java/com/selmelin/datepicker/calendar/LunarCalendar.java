package com.selmelin.datepicker.calendar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Solar and lunar calendar arithmetic. Days are counted as day numbers, days since 1970-01-01.
 * The lunar side runs on the lunar library (com.nlf.calendar), where a leap month has a negative
 * month number.
 */
public class LunarCalendar {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * The leap month of a lunar year, 0 when none. With days, the length of that leap month
     * instead (0 when none).
     */
    public static int getLeapMonth(int year, boolean days) {
        int leap = LunarYear.fromYear(year).getLeapMonth();
        return days && leap != 0 ? getLunarMonthDays(year, leap, true) : leap;
    }

    public static int getLunarMonthDays(int year, int month, boolean leap) {
        return LunarMonth.fromYm(year, leap ? -month : month).getDayCount();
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
    public static SolarDate toSolar(long dayNumber) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(dayNumber * DAY_MILLIS);
        return new SolarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The lunar date of a day number.
     */
    public static LunarDate toLunar(long dayNumber) {
        SolarDate solar = toSolar(dayNumber);
        Lunar lunar = Solar.fromYmd(solar.getYear(), solar.getMonth(), solar.getDay()).getLunar();
        return new LunarDate(lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay(), lunar.getMonth() < 0);
    }

    public static long solarToDays(int year, int month, int day) {
        return Math.floorDiv(solar(year, month, day).getTimeInMillis(), DAY_MILLIS);
    }

    public static long lunarToDays(int year, int month, int day, boolean leap) {
        Solar solar = Lunar.fromYmd(year, leap ? -month : month, day).getSolar();
        return solarToDays(solar.getYear(), solar.getMonth(), solar.getDay());
    }

    private static Calendar solar(int year, int month, int day) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }
}
