package com.selmelin.datepicker.date;

import android.content.Context;
import android.widget.ListView;

import com.selmelin.datepicker.model.CalendarDate;

/**
 * The day page: one DayGridView row per month between the controller's bounds.
 */
public class MonthListView extends ListView {
    private DatePickerController controller;
    private DayAdapter adapter;

    public MonthListView(Context context) {
        super(context);
        setDivider(null);
    }

    /**
     * Builds the months again (bounds and calendar as the controller has them now) and scrolls to
     * the picked month.
     */
    public void setController(DatePickerController controller) {
        this.controller = controller;
        adapter = new DayAdapter(controller);
        setAdapter(adapter);
        refreshSelection();
    }

    public void refreshSelection() {
        CalendarDate date = controller.getSelectedDate();
        for (int i = 0; i < adapter.getCount(); i++) {
            MonthItem item = adapter.monthItems.get(i);
            if (item.year == date.getYear() && item.month == date.getMonth() && item.leap == date.isLeap()) {
                setSelection(i);
                return;
            }
        }
    }
}
