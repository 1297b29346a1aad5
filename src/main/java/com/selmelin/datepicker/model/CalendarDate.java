/*
 * Keeps a date as raw fields of its own calendar plus a cached day number, and uses that day
 * number to link the two calendars for conversion, weekdays and comparison. The date-field setters
 * store values as given and mark the cache stale; check, run by every date getter, first
 * normalises leap and day and then computes the day number once. setType converts in place through
 * the day number. toString, equals and hashCode all use the normalised text form, so the same day
 * held in different calendars or at different times is not equal.
 */
package com.selmelin.datepicker.model;

import com.selmelin.datepicker.R.StringRes;
import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.calendar.LunarDate;
import com.selmelin.datepicker.calendar.SolarDate;
import com.selmelin.util.AppContext;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A day, with hour and minute, in the solar or the lunar calendar. Year, month (1-12), day and
 * leap are the date's own calendar; setters take any values and the getters bring them back into
 * range (the day capped at the month's length, leap dropped where the year has no such month).
 */
public class CalendarDate {
    /**
     * Marks the cached day number as stale; each date-field setter stores it and check replaces
     * it.
     */
    private static final long UNCHECKED = Long.MIN_VALUE;

    /**
     * Set by CalendarFactory.getMonthDates; it is not part of toString, so equals and hashCode
     * ignore it.
     */
    public DayInfo dayInfo;

    private CalendarType type;
    private int year;
    private int month;
    private int day;
    private boolean leap;
    private int hour;
    private int minute;
    // day number of the fields once checked
    private long dayNumber = UNCHECKED;

    public CalendarDate() {
        this(System.currentTimeMillis());
    }

    public CalendarDate(CalendarDate date) {
        type = date.type;
        year = date.year;
        month = date.month;
        day = date.day;
        leap = date.leap;
        hour = date.hour;
        minute = date.minute;
        // Carries over the cached day number too, so a checked source gives a copy that needs no
        // recheck.
        dayNumber = date.dayNumber;
        // The copy shares the same DayInfo object with the source.
        dayInfo = date.dayInfo;
    }

    /**
     * Reads the form toString writes, e.g. "Solar 2026-2-17 09:05" or "Lunar 2025-6-3 00:00 leap".
     */
    public CalendarDate(String text) {
        String[] parts = text.trim().split("[ :-]");
        type = CalendarType.valueOf(parts[0]);
        year = Integer.parseInt(parts[1]);
        month = Integer.parseInt(parts[2]);
        day = Integer.parseInt(parts[3]);
        hour = Integer.parseInt(parts[4]);
        minute = Integer.parseInt(parts[5]);
        // A seventh part only comes from the " leap" suffix that toString adds; the day number
        // stays stale until a getter checks the fields.
        leap = parts.length > 6;
    }

    /**
     * The solar day and time of an instant, in the local time zone.
     */
    public CalendarDate(long epochMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epochMillis);
        type = CalendarType.Solar;
        year = c.get(Calendar.YEAR);
        // Calendar months run from 0, the fields here from 1.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    public CalendarDate(int year, int month, int day, CalendarType type) {
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDate now() {
        return new CalendarDate();
    }

    /**
     * Today at 00:00.
     */
    public static CalendarDate today() {
        CalendarDate date = new CalendarDate();
        date.hour = 0;
        date.minute = 0;
        return date;
    }

    private long check() {
        if (dayNumber == UNCHECKED) {
            if (type == CalendarType.Lunar) {
                // Leap survives only if the year's leap month is this month; e.g. leap set on
                // month 5 of a year whose leap month is 6 falls back to the regular month 5.
                leap = leap && LunarCalendar.getLeapMonth(year, false) == month;
                // The cap comes after leap is settled so the length is taken for the month
                // actually meant.
                day = Math.min(day, LunarCalendar.getLunarMonthDays(year, month, leap));
                dayNumber = LunarCalendar.lunarToDays(year, month, day, leap);
            } else {
                leap = false;
                // A solar date never keeps leap; e.g. 2025-2-31 is capped at the length from
                // getSolarMonthDays before its day number is taken.
                day = Math.min(day, LunarCalendar.getSolarMonthDays(year, month));
                dayNumber = LunarCalendar.solarToDays(year, month, day);
            }
        }
        return dayNumber;
    }

    public int getYear() {
        check();
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        dayNumber = UNCHECKED;
    }

    public int getMonth() {
        check();
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        dayNumber = UNCHECKED;
    }

    public int getDay() {
        check();
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        dayNumber = UNCHECKED;
    }

    public boolean isLeap() {
        check();
        return leap;
    }

    public void setLeap(boolean leap) {
        this.leap = leap;
        dayNumber = UNCHECKED;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        // Hour and minute take no part in the day number, so their setters leave the cache alone.
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public CalendarType getType() {
        return type;
    }

    /**
     * Keeps the day and rewrites it in the other calendar.
     */
    public void setType(CalendarType type) {
        if (type == this.type) {
            return;
        }
        // check runs while the old type is still set, so the day number belongs to the old fields;
        // it stays valid afterwards because the day is the same.
        long days = check();
        this.type = type;
        if (type == CalendarType.Lunar) {
            LunarDate lunar = LunarCalendar.toLunar(days);
            year = lunar.getYear();
            month = lunar.getMonth();
            day = lunar.getDay();
            leap = lunar.isLeap();
        } else {
            SolarDate solar = LunarCalendar.toSolar(days);
            year = solar.getYear();
            month = solar.getMonth();
            day = solar.getDay();
            leap = false;
        }
    }

    /**
     * 0 = Sunday .. 6 = Saturday.
     */
    public int getDayOfWeek() {
        // day number 0, 1970-01-01, was a Thursday
        return (int) Math.floorMod(check() + 4, 7);
    }

    /**
     * Compares days only, whatever the calendars and times.
     */
    public boolean isAfter(CalendarDate date) {
        // Day numbers agree across calendars, so a lunar and a solar date compare directly; two
        // dates on the same day are never after each other.
        return check() > date.toDayNumber();
    }

    /**
     * Epoch milliseconds of the day, hour and minute in the local time zone.
     */
    public long getTimeInMillis() {
        SolarDate solar = getSolar();
        Calendar c = Calendar.getInstance();
        // clear zeroes the seconds and milliseconds that set leaves untouched; the month is
        // lowered by one because Calendar months start at 0.
        c.clear();
        c.set(solar.getYear(), solar.getMonth() - 1, solar.getDay(), hour, minute);
        return c.getTimeInMillis();
    }

    /**
     * The day number: days since 1970-01-01, the same in both calendars.
     */
    public long toDayNumber() {
        return check();
    }

    /**
     * One key per solar day, e.g. "20260217".
     */
    public String getDateKey() {
        SolarDate solar = getSolar();
        // e.g. 2026 * 10000 + 2 * 100 + 17 gives 20260217.
        return String.valueOf(solar.getYear() * 10000 + solar.getMonth() * 100 + solar.getDay());
    }

    public SolarDate getSolar() {
        // check must run first so that dayNumber is current when a lunar date is converted.
        check();
        return type == CalendarType.Solar ? new SolarDate(year, month, day) : LunarCalendar.toSolar(dayNumber);
    }

    public LunarDate getLunar() {
        check();
        return type == CalendarType.Lunar ? new LunarDate(year, month, day, leap) : LunarCalendar.toLunar(dayNumber);
    }

    /**
     * E.g. "2026/2/17", or "2026 正月初一" for a lunar date.
     */
    public String getDateText() {
        // Only the separator after the year depends on the calendar, a slash for solar and a space
        // for lunar; the rest comes from the text getters.
        return getYearText() + (type == CalendarType.Solar ? "/" : " ") + getMonthText() + getDayText();
    }

    public String getTimeText() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public String getYearText() {
        return AppContext.getString(StringRes.display_year, getYear());
    }

    public String getMonthText() {
        return type == CalendarType.Solar ? AppContext.getString(StringRes.display_month, getMonth())
                : getLunar().getMonthName();
    }

    public String getDayText() {
        return type == CalendarType.Solar ? AppContext.getString(StringRes.display_day, getDay())
                : getLunar().getDayName();
    }

    public String getWeekText() {
        // getWeekdays is indexed with Sunday at 1, so the 0-based weekday needs + 1.
        return new DateFormatSymbols().getWeekdays()[getDayOfWeek() + 1];
    }

    public String getTypeText() {
        return type.name();
    }

    @Override
    public String toString() {
        // getYear runs check first, so the month, day and leap read straight from the fields are
        // already normalised; leap can only print for a lunar date.
        return String.format(Locale.US, "%s %d-%d-%d %02d:%02d%s", type, getYear(), month, day, hour, minute,
                leap ? " leap" : "");
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CalendarDate && obj.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
