package com.selmelin.datepicker.calendar;

/**
 * The calendar a date is written in: Gregorian (Solar) or Chinese lunisolar (Lunar).
 */
public enum CalendarType {
    Solar, Lunar
}
