/*
 * Draws one month as a title, a row of weekday labels and up to six week rows of seven cells, and
 * turns a tap on a cell back into a day. setYearMonth must run before the view is drawn or
 * touched: it finds the weekday of day 1, each day's text, whether the controller allows it, and
 * which day is picked or today. It finds picked and today by comparing day numbers, so solar and
 * lunar months are handled alike. onDraw and getDayAt share the same grid arithmetic from
 * firstDay.
 */
package com.selmelin.datepicker.date;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selmelin.datepicker.R.ColorRes;
import com.selmelin.datepicker.R.DimenRes;
import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.model.CalendarDate;

import java.text.DateFormatSymbols;

/**
 * One month: its title, the weekday names from Sunday and the days in six week rows. The picked
 * day sits in a circle, today is highlighted, days outside the controller's bounds are grey and
 * a tap on another day calls onDateSelected.
 */
public class DayGridView extends View {
    /**
     * Six rows always fit: a month starting on Saturday (firstDay 6) with 31 days ends at cell 36,
     * in row 5.
     */
    private static final int ROWS = 6;

    private final DatePickerController controller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays = new DateFormatSymbols().getShortWeekdays();
    private final int headerHeight, rowHeight, radius, daySize, labelSize, titleSize;
    private final int normalColor, disabledColor, todayColor, todayBackground, labelColor, pickedColor;

    private int year, month;
    private boolean leap;
    private String title;
    // weekday of day 1, and per day (from index 1) its text and whether it can be picked
    private int firstDay;
    /**
     * Length is days in the month plus one, index 0 unused; the one-slot starting arrays mean no
     * days are drawn and getDayAt returns 0 until setYearMonth runs.
     */
    private String[] dayTexts = new String[1];
    private boolean[] selectable = new boolean[1];
    // 0 when not in this month
    private int pickedDay, today;

    public DayGridView(Context context, AttributeSet attrs, DatePickerController controller) {
        super(context, attrs);
        this.controller = controller;
        Resources res = context.getResources();
        headerHeight = res.getDimensionPixelSize(DimenRes.month_list_item_header_height);
        // Splits the page height, less the header, evenly over the six rows; integer division
        // drops any leftover pixels.
        rowHeight = (res.getDimensionPixelSize(DimenRes.date_picker_view_animator_height) - headerHeight) / ROWS;
        radius = res.getDimensionPixelSize(DimenRes.day_number_select_circle_radius);
        daySize = res.getDimensionPixelSize(DimenRes.day_number_size);
        labelSize = res.getDimensionPixelSize(DimenRes.month_day_label_text_size);
        titleSize = res.getDimensionPixelSize(DimenRes.month_label_size);
        normalColor = ContextCompat.getColor(context, ColorRes.date_picker_text_normal);
        disabledColor = ContextCompat.getColor(context, ColorRes.date_picker_text_disabled);
        todayColor = ContextCompat.getColor(context, ColorRes.date_picker_text_highlighted);
        todayBackground = ContextCompat.getColor(context, ColorRes.today_bg);
        labelColor = ContextCompat.getColor(context, ColorRes.date_picker_month_day);
        pickedColor = ContextCompat.getColor(context, ColorRes.accent_color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows a month of the given calendar; leap for a lunar leap month.
     */
    public void setYearMonth(int year, int month, CalendarType type, boolean leap) {
        this.year = year;
        this.month = month;
        this.leap = leap;
        CalendarDate date = new CalendarDate(year, month, 1, type);
        date.setLeap(leap);
        firstDay = date.getDayOfWeek();
        title = type == CalendarType.Solar ? new DateFormatSymbols().getMonths()[month - 1] + " " + date.getYearText()
                : date.getYearText() + " " + date.getMonthText();
        // Day numbers are the same in both calendars, so the picked date and today match a cell
        // whatever calendar they are held in: day d has number first + d - 1.
        long first = date.toDayNumber();
        long picked = controller.getSelectedDate().toDayNumber();
        long now = CalendarDate.today().toDayNumber();
        int count = LunarCalendar.getMonthDays(year, month, type == CalendarType.Solar, leap);
        dayTexts = new String[count + 1];
        selectable = new boolean[count + 1];
        pickedDay = 0;
        today = 0;
        for (int d = 1; d <= count; d++) {
            // setDay marks the reused date unchecked, so it is rechecked for day d before the
            // controller judges it.
            date.setDay(d);
            dayTexts[d] = type == CalendarType.Solar ? String.valueOf(d) : date.getDayText();
            selectable[d] = controller.isDateSelectable(date);
            if (first + d - 1 == picked) {
                pickedDay = d;
            }
            if (first + d - 1 == now) {
                today = d;
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is whatever the parent offers; height is always header plus six rows, even for a
        // month that needs five.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerHeight + rowHeight * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        paint.setTextSize(titleSize);
        paint.setFakeBoldText(true);
        paint.setColor(normalColor);
        canvas.drawText(title, getWidth() / 2f, headerHeight / 2f, paint);
        paint.setFakeBoldText(false);
        paint.setTextSize(labelSize);
        paint.setColor(labelColor);
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by Calendar's weekday constants with Sunday at 1, so
            // column i reads entry i + 1.
            canvas.drawText(weekdays[i + 1], cell * (i + 0.5f), headerHeight - labelSize / 2f, paint);
        }
        paint.setTextSize(daySize);
        for (int d = 1; d < dayTexts.length; d++) {
            // Cells count from the top left with day 1 at firstDay; e.g. firstDay 3 puts day 10 at
            // cell 12, column 5, row 1.
            int index = firstDay + d - 1;
            float x = cell * (index % 7 + 0.5f);
            float y = headerHeight + rowHeight * (index / 7 + 0.5f);
            int color = selectable[d] ? normalColor : disabledColor;
            // The picked day wins over today, and its text is white on the accent circle whether
            // or not it is selectable.
            if (d == pickedDay) {
                paint.setColor(pickedColor);
                canvas.drawCircle(x, y, radius, paint);
                color = Color.WHITE;
            } else if (d == today) {
                paint.setColor(todayBackground);
                canvas.drawCircle(x, y, radius, paint);
                color = selectable[d] ? todayColor : disabledColor;
            }
            paint.setColor(color);
            // Lowering the baseline by a third of the text size sets the text roughly centred on
            // the circle at y.
            canvas.drawText(dayTexts[d], x, y + daySize / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = getDayAt(event.getX(), event.getY());
            if (day > 0 && selectable[day]) {
                controller.onDateSelected(year, month, day, leap);
            }
        }
        // Consuming every event, ACTION_DOWN included, lets the ACTION_UP of the same gesture
        // reach this view.
        return true;
    }

    /**
     * The day under a point, 0 for none.
     */
    private int getDayAt(float x, float y) {
        if (y < headerHeight || x < 0 || x >= getWidth()) {
            return 0;
        }
        // Inverts the layout of onDraw: with width 700, header 100, rows 80 and firstDay 3, a tap
        // at (550, 190) gives row 1, column 5, cell 12, day 10.
        int day = (int) ((y - headerHeight) / rowHeight) * 7 + (int) (x * 7 / getWidth()) - firstDay + 1;
        // Blank cells before day 1 give 0 or less, and cells after the last day or below the rows
        // give at least the array length; both become 0.
        return day < dayTexts.length && day > 0 ? day : 0;
    }
}
