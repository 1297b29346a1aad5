package com.selmelin.datepicker.date;

import com.selmelin.datepicker.model.CalendarDate;

/**
 * What the month and year lists ask of the picker that hosts them.
 */
public interface DatePickerController {
    void onYearSelected(int year);

    /**
     * A day of the picked date's calendar; leap for a day of a lunar leap month.
     */
    void onDateSelected(int year, int month, int day, boolean leap);

    CalendarDate getSelectedDate();

    CalendarDate getMaxDate();

    CalendarDate getMinDate();

    boolean isDateSelectable(CalendarDate date);
}
