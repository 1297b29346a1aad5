/*
 * Holds a Gregorian year, month and day as given, with no range checks; CalendarDate and
 * LunarCalendar pass solar dates around in it.
 */
package com.selmelin.datepicker.calendar;

/**
 * A Gregorian date; month 1-12.
 */
public class SolarDate {
    private final int year;
    private final int month;
    private final int day;

    public SolarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
