package com.selmelin.note.calendar;

import android.view.View;

import com.selmelin.datepicker.model.CalendarDate;

/**
 * A day cell in the month grid, bound to one date.
 */
public interface GridCell {
    /**
     * Returns the view of this cell.
     */
    View getItemView();

    CalendarDate getDate();

    void bindDate(CalendarDate data);

    void setSelected(boolean selected);
}
