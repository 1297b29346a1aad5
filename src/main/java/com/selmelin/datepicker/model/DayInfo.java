package com.selmelin.datepicker.model;

/**
 * Labels of one day. festival, extraLabel and otherLabel hold the day's festivals in that order
 * (lunar first, then Gregorian, then those fixed by weekday); altFestival holds its solar term.
 */
public class DayInfo {
    public String festival;
    public String altFestival;
    public String extraLabel;
    public String otherLabel;
    public DayStatus dayStatus = DayStatus.normal;
}
