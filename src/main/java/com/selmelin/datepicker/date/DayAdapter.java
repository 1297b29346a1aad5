/*
 * Shows each month produced by DateListAdapter as a DayGridView day grid. The constructor takes
 * the calendar type and the bounds from the controller before the lazy month list is built.
 * getView reuses grid views and binds each one to its MonthItem's year, month and leap flag.
 */
package com.selmelin.datepicker.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.selmelin.datepicker.calendar.CalendarType;

/**
 * An adapter for a list of {@link DayGridView} items, one per month.
 */
public class DayAdapter extends DateListAdapter {
    protected DatePickerController controller;

    public DayAdapter(DatePickerController controller) {
        this.controller = controller;
        // These must be set before the first getCount, because buildMonths reads them and fills
        // defaults only when they are null.
        setCalendarType(controller.getSelectedDate().getType());
        this.maxDate = controller.getMaxDate();
        this.minDate = controller.getMinDate();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayGridView v;
        if (convertView != null) {
            v = (DayGridView) convertView;
        } else {
            // New grids fill their parent and are clickable; recycled views keep those settings.
            v = new DayGridView(parent.getContext(), null,controller);
            // Set up the new view
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(params);
            v.setClickable(true);
        }
        // The calendar type is read from the current selection at bind time, while the month list
        // keeps the type it was built with.
        CalendarType type = controller.getSelectedDate().getType();
        MonthItem monthItem = this.monthItems.get(position);

        v.setYearMonth(monthItem.year,monthItem.month,type,monthItem.leap);
        return v;
    }
}
