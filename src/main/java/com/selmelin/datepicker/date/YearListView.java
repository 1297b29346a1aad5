/*
 * Lists every year from the controller's minimum to maximum date as a text row, shows the picked
 * year in the accent colour and reports a tapped row as a year. setPickedDate must run before taps
 * are handled: it fixes minYear, which both the adapter and onItemClick use to map a row position
 * to the year minYear + position, and it builds a new adapter each time.
 */
package com.selmelin.datepicker.date;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmelin.datepicker.R.ColorRes;
import com.selmelin.datepicker.R.DimenRes;
import com.selmelin.datepicker.R.LayoutRes;
import com.selmelin.datepicker.model.CalendarDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The year page: the years between the controller's bounds, the picked one in the accent colour.
 * A tap calls onYearSelected.
 */
public class YearListView extends ListView implements AdapterView.OnItemClickListener {
    private final DatePickerController controller;
    /**
     * Year of row 0; e.g. with 1901 here, row 125 stands for 2026.
     */
    private int minYear;
    private int pickedYear;

    public YearListView(Context context, DatePickerController controller) {
        super(context);
        this.controller = controller;
        setDivider(null);
        setOnItemClickListener(this);
    }

    /**
     * Lists the years again and centres the picked one.
     */
    public void setPickedDate(CalendarDate date) {
        pickedYear = date.getYear();
        minYear = controller.getMinDate().getYear();
        List<String> years = new ArrayList<>();
        // The bound is read again on each pass, and both ends are included.
        for (int year = minYear; year <= controller.getMaxDate().getYear(); year++) {
            years.add(String.valueOf(year));
        }
        final int normalColor = ContextCompat.getColor(getContext(), ColorRes.date_picker_text_normal);
        final int pickedColor = ContextCompat.getColor(getContext(), ColorRes.accent_color);
        setAdapter(new ArrayAdapter<String>(getContext(), LayoutRes.year_label_text_view, years) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The colour is set on every bind because a recycled row keeps the colour of the
                // year it showed before.
                view.setTextColor(minYear + position == pickedYear ? pickedColor : normalColor);
                return view;
            }
        });
        Resources res = getResources();
        // Offsetting the row by half of the page height less one label puts the picked year in the
        // vertical middle of a list that tall.
        setSelectionFromTop(pickedYear - minYear, (res.getDimensionPixelSize(DimenRes.date_picker_view_animator_height)
                - res.getDimensionPixelSize(DimenRes.year_label_height)) / 2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same minYear that built the rows turns the position back into a year.
        controller.onYearSelected(minYear + position);
    }
}
