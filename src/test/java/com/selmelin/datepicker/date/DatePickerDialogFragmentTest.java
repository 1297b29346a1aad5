/*
 * Robolectric tests of the date picker dialog fragment, opened from the moment and to-do edit
 * screens. They cover the header texts, the month list's span and starting month, days greyed out
 * below the minimum, the year page, switching between the solar and lunar calendars, confirm
 * against cancel, showing again and a configuration change, and the nested time picker. Helpers
 * find views inside the fragment, record the colour each text is drawn in, and tap a day by
 * working out its cell from the grid's dimensions.
 */
package com.selmelin.datepicker.date;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewAnimator;

import com.selmelin.datepicker.R.ColorRes;
import com.selmelin.datepicker.R.DimenRes;
import com.selmelin.datepicker.R.IdRes;
import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.model.Note;
import com.selmelin.note.moment.MomentEditActivity;
import com.selmelin.note.todo.TodoEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogFragmentTest {
    private Activity activity;
    /**
     * Set by open, so every helper that reads the picker's views needs a test to have opened the
     * picker first.
     */
    private DatePickerDialogFragment picker;

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** Opens the picker from a moment whose event date is the given solar day. */
    private void openMoment(int year, int month, int day) {
        Note note = new Note();
        note.setEventDate(new CalendarDate(year, month, day, CalendarType.Solar));
        // The note is stored before the edit screen is built, so the screen starts with this event
        // date.
        TransientStore.put("moment", note);
        activity = Robolectric.buildActivity(MomentEditActivity.class).setup().get();
        open(R.id.tv_time);
    }

    private void open(int viewId) {
        activity.findViewById(viewId).performClick();
        TestSupport.idle();
        // Idles first so the show transaction has been committed; the picker is shown under the
        // empty tag and is looked up the same way.
        picker = (DatePickerDialogFragment) activity.getFragmentManager().findFragmentByTag("");
    }

    private TextView view(int id) {
        return (TextView) picker.getView().findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        TestSupport.idle();
    }

    private ViewAnimator animator() {
        return (ViewAnimator) picker.getView().findViewById(IdRes.animator);
    }

    private MonthListView months() {
        // The animator's child 0 is the month list of day grids, and child 1 is the year list that
        // the year test switches to.
        return (MonthListView) animator().getChildAt(0);
    }

    private MonthItem firstVisibleMonth() {
        MonthListView list = months();
        // List positions index the adapter's monthItems directly, so the first visible position
        // gives the month at the top.
        return ((DayAdapter) list.getAdapter()).monthItems.get(list.getFirstVisiblePosition());
    }

    /** The colour each text of the grid is drawn in. */
    private static Map<String, Integer> drawnColors(DayGridView grid) {
        final Map<String, Integer> colors = new HashMap<>();
        // A Canvas subclass that records drawText calls instead of drawing, so the map keeps the
        // last colour used for each string, such as "18" or the header "February 2026".
        grid.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colors.put(text, paint.getColor());
            }
        });
        return colors;
    }

    private static void tap(DayGridView grid, int year, int month, int day) {
        // getValue is 1 for Monday up to 7 for Sunday, so the modulo makes Sunday column 0.
        // February 1901 starts on a Friday (5), so the 18th has index 22, which is row 3 and
        // column 1.
        int index = LocalDate.of(year, month, 1).getDayOfWeek().getValue() % 7 + day - 1;
        int header = grid.getResources().getDimensionPixelSize(DimenRes.month_list_item_header_height);
        // Six rows share the animator's height below the month header, with integer division
        // dropping any remainder.
        int row = (grid.getResources().getDimensionPixelSize(DimenRes.date_picker_view_animator_height) - header) / 6;
        float x = grid.getWidth() / 7f * (index % 7 + 0.5f);
        float y = header + row * (index / 7 + 0.5f);
        // A down and an up at the same point make a tap on the centre of that day's cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    @Test
    public void headerShowsPickedDateAndMonthListSpansBounds() {
        openMoment(2026, 2, 17);
        assertEquals("2/17", text(IdRes.date_pick_day));
        assertEquals("2026", text(IdRes.date_pick_year));
        assertEquals("Tuesday", text(IdRes.tv_day_week));
        assertEquals("Solar", text(IdRes.tv_date_type));

        DayAdapter adapter = (DayAdapter) months().getAdapter();
        // February 1901 to December 1901 is 11 months, plus 198 full years from 1902 to 2099,
        // giving 2387 items.
        assertEquals((2099 - 1901) * 12 + 11, adapter.getCount());
        MonthItem first = adapter.monthItems.get(0);
        MonthItem last = adapter.monthItems.get(adapter.getCount() - 1);
        assertEquals("1901/2 2099/12", first.year + "/" + first.month + " " + last.year + "/" + last.month);
        MonthItem shown = firstVisibleMonth();
        assertEquals("2026/2", shown.year + "/" + shown.month);
        // The first grid child is the month on screen, so its drawn header confirms the list
        // opened on the picked month.
        assertTrue(drawnColors((DayGridView) months().getChildAt(0)).containsKey("February 2026"));
    }

    @Test
    public void tapPicksDayButNotPastTheMinimum() {
        // The lower bound maps to solar 1901-2-19, so the 18th is drawn grey and the 19th is not.
        openMoment(1901, 2, 25);
        DayGridView grid = (DayGridView) months().getChildAt(0);
        Map<String, Integer> colors = drawnColors(grid);
        int grey = ContextCompat.getColor(activity, ColorRes.date_picker_text_disabled);
        assertEquals(grey, (int) colors.get("18"));
        assertFalse(grey == colors.get("19"));

        // A tap on a disabled day is ignored, and the header keeps the 25th.
        tap(grid, 1901, 2, 18);
        assertEquals("2/25", text(IdRes.date_pick_day));
        tap(grid, 1901, 2, 20);
        assertEquals("2/20", text(IdRes.date_pick_day));
        // Index 24 puts the 20th in column 3, the Wednesday column, which matches the weekday
        // shown.
        assertEquals("Wednesday", text(IdRes.tv_day_week));
    }

    @Test
    public void yearPageListsYearsAndReturnsToDays() {
        openMoment(2026, 2, 17);
        click(IdRes.date_pick_year);
        assertEquals(1, animator().getDisplayedChild());
        YearListView years = (YearListView) animator().getChildAt(1);
        // 2099 minus 1901 plus 1 gives 199 years, with 1901 at position 0.
        assertEquals(199, years.getAdapter().getCount());
        assertEquals("1901", years.getAdapter().getItem(0));
        assertEquals("2099", years.getAdapter().getItem(198));

        // Position 99 is 2000; picking it returns to the days page and keeps February 17th in the
        // new year.
        years.performItemClick(null, 2000 - 1901, 0);
        TestSupport.idle();
        assertEquals(0, animator().getDisplayedChild());
        assertEquals("2000", text(IdRes.date_pick_year));
        assertEquals("2/17", text(IdRes.date_pick_day));
        MonthItem shown = firstVisibleMonth();
        assertEquals("2000/2", shown.year + "/" + shown.month);
    }

    @Test
    public void calendarToggleKeepsTheDay() {
        openMoment(2025, 7, 25);
        click(IdRes.tv_date_type);
        assertEquals("Lunar", text(IdRes.tv_date_type));
        // Solar 2025-7-25 is the first day of leap month 6 in the lunar calendar, so the header
        // shows lunar text and the list moves to that leap month.
        assertEquals("闰六月初一", text(IdRes.date_pick_day));
        assertEquals("2025", text(IdRes.date_pick_year));
        MonthItem shown = firstVisibleMonth();
        assertTrue(shown.year == 2025 && shown.month == 6 && shown.leap);

        click(IdRes.tv_date_type);
        assertEquals("Solar", text(IdRes.tv_date_type));
        // Toggling back gives the same solar day, so the round trip loses nothing.
        assertEquals("7/25", text(IdRes.date_pick_day));
    }

    @Test
    public void confirmHandsDateToListenerCancelDoesNot() {
        openMoment(2026, 2, 17);
        TextView dateView = (TextView) activity.findViewById(R.id.tv_time);
        // Sets the choice directly, as a tapped day would; cancel has to discard it, leaving the
        // edit screen's text starting with the old date.
        picker.onDateSelected(2026, 3, 1, false);
        click(IdRes.bt_cancel);
        assertNull(activity.getFragmentManager().findFragmentByTag(""));
        assertTrue(dateView.getText().toString().startsWith("2026/2/17/"));

        open(R.id.tv_time);
        picker.onDateSelected(2026, 3, 1, false);
        click(IdRes.bt_confirm);
        assertNull(activity.getFragmentManager().findFragmentByTag(""));
        assertTrue(dateView.getText().toString().startsWith("2026/3/1/"));
    }

    @Test
    public void pickerShowsAgainAfterCancelAndSurvivesAConfigurationChange() {
        openMoment(2026, 2, 17);
        picker.onDateSelected(2026, 3, 1, false);
        click(IdRes.bt_cancel);
        // Showing the same instance again keeps the day chosen before cancel, even though the edit
        // screen never took it.
        picker.show(activity.getFragmentManager(), "");
        TestSupport.idle();
        assertEquals("3/1", text(IdRes.date_pick_day));

        // A copy of the current configuration triggers the configuration-change handling without
        // changing anything; the chosen day has to survive it.
        picker.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        TestSupport.idle();
        assertEquals("3/1", text(IdRes.date_pick_day));
        click(IdRes.bt_confirm);
        String date = ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(date, date.startsWith("2026/3/1/"));
    }

    @Test
    public void timeTextOpensTimePickerAndTimeComesBack() {
        activity = Robolectric.buildActivity(TodoEditActivity.class).setup().get();
        open(R.id.tv_remind);
        // Taken right after opening, because the reminder picker starts on today's date.
        CalendarDate today = CalendarDate.today();
        click(IdRes.date_pick_time);
        com.selmelin.datepicker.time.TimePickerDialog dialog = (com.selmelin.datepicker.time.TimePickerDialog)
                activity.getFragmentManager().findFragmentByTag("");
        TimePicker time = (TimePicker) dialog.getView().findViewById(IdRes.time_picker);
        time.setHour(7);
        time.setMinute(45);
        dialog.getView().findViewById(IdRes.bt_confirm).performClick();
        TestSupport.idle();
        // The time comes back zero-padded to two digits each for hours and minutes.
        assertEquals("07:45", text(IdRes.date_pick_time));

        click(IdRes.bt_confirm);
        String remind = ((TextView) activity.findViewById(R.id.tv_remind)).getText().toString();
        // The reminder text joins today's date text and the picked time with a space.
        assertTrue(remind, remind.startsWith(today.getDateText() + " 07:45/"));
    }
}
