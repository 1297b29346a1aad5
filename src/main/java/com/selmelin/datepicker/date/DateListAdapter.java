/*
 * Builds the list of months that a date list shows, one entry per month from the minimum date's
 * month to the maximum date's month, plus an extra entry after a lunar leap month. The list is
 * built lazily on the first getCount call. Unset calendarType, minDate or maxDate are filled with
 * solar and the factory's bounds at that point, so subclasses must set them before the list is
 * first counted. Subclasses supply getView and read monthItems by position.
 */
package com.selmelin.datepicker.date;

import android.widget.BaseAdapter;

import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.datepicker.model.CalendarFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class DateListAdapter extends BaseAdapter {

    protected CalendarType calendarType;
    protected CalendarDate minDate;
    protected CalendarDate maxDate;
    protected List<MonthItem> monthItems;

    public void setCalendarType(CalendarType type){
        calendarType = type;
    }

    //生成 月 的序列
    private void buildMonths(){

        this.monthItems = new ArrayList<>();

        if(calendarType==null)
            calendarType = CalendarType.Solar;

        if(maxDate==null)
            maxDate = CalendarFactory.getInstance().getMaxDate(calendarType);

        if(minDate==null)
            minDate = CalendarFactory.getInstance().getMinDate(calendarType);

        int month=this.minDate.getMonth(),
                year=this.minDate.getYear(),
                maxMonth = this.maxDate.getMonth(),
                maxYear = this.maxDate.getYear();

        // Steps one month at a time, rolling 12 over to 1 of the next year: a minimum of 2020-11
        // and a maximum of 2021-02 give 2020-11, 2020-12, 2021-01, 2021-02.
        for(;;){
            if(year>maxYear||(year==maxYear&&month>maxMonth)){
                break;
            }
            monthItems.add(new MonthItem(year,month,false));
            if(calendarType == CalendarType.Lunar){
                // When this year's lunar leap month equals the current month, a second item
                // flagged leap follows the regular one.
                if (LunarCalendar.getLeapMonth(year, false) == month)
                    monthItems.add(new MonthItem(year, month, true));
            }
            if(month==12){
                month =1;
                year++;
            }else{
                month++;
            }
        }
    }

    @Override
    public int getCount() {
        // Built once and then cached; nothing here resets monthItems, so later changes to type or
        // range are not picked up.
        if(monthItems==null)
            buildMonths();
        return monthItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which stay stable because the month list never changes after it is
        // built.
        return true;
    }
}
