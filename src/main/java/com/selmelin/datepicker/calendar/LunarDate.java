package com.selmelin.datepicker.calendar;

/**
 * A Chinese lunar date; month 1-12, leap marks the leap month that follows month.
 */
public class LunarDate {
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final int year;
    private final int month;
    private final int day;
    private final boolean leap;

    public LunarDate(int year, int month, int day, boolean leap) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.leap = leap;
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

    public boolean isLeap() {
        return leap;
    }

    /**
     * E.g. 正月, 闰六月, 腊月.
     */
    public String getMonthName() {
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1];
    }

    /**
     * E.g. 初一, 初十, 十五, 二十, 廿三, 三十.
     */
    public String getDayName() {
        return day == 10 ? "初十" : day == 20 ? "二十" : TENS[day / 10] + DIGITS[day % 10];
    }
}
