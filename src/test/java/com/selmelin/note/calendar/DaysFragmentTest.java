package com.selmelin.note.calendar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.datepicker.model.CalendarFactory;
import com.selmelin.datepicker.model.DayInfo;
import com.selmelin.datepicker.model.DayStatus;
import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.controller.NoteController;
import com.selmelin.note.controller.TodoController;
import com.selmelin.note.controller.TransientStore;
import com.selmelin.note.date.MonthGridView;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.model.Note;
import com.selmelin.note.model.RepeatType;
import com.selmelin.note.moment.MomentInfoActivity;
import com.selmelin.note.note.NoteInfoActivity;
import com.selmelin.note.todo.TodoEditActivity;
import com.selmelin.note.todo.TodoItem;
import com.selmelin.webview.H5Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DaysFragmentTest {
    private HomeActivity activity;
    /**
     * Taken once per test instance, so every expectation follows the device date at the time the
     * test runs.
     */
    private final CalendarDate today = CalendarDate.today();

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private MonthGridView open() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.rl_date_grid);
        // The month grid is the container's last child.
        return (MonthGridView) container.getChildAt(container.getChildCount() - 1);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View cell(MonthGridView grid, int day) {
        // Scans cells until it meets a visible one whose solar text is the day. The invisible
        // blank cells before the 1st are skipped. The day must exist in the shown month.
        for (int i = 0; ; i++) {
            View cell = grid.getChildAt(i);
            if (cell.getVisibility() == View.VISIBLE && ((TextView) cell.findViewById(R.id.tv_solar)).getText().equals(String.valueOf(day))) {
                return cell;
            }
        }
    }

    private static boolean highlighted(View cell) {
        // A cell counts as highlighted when its lunar text carries at least one
        // ForegroundColorSpan.
        CharSequence s = ((TextView) cell.findViewById(R.id.tv_lunar)).getText();
        return s instanceof Spanned && ((Spanned) s).getSpans(0, s.length(), ForegroundColorSpan.class).length > 0;
    }

    private static int mark(View cell) {
        // Returns the resource id of the holiday mark's drawable, or 0 when the ImageView shows
        // none.
        Drawable d = ((ImageView) cell.findViewById(R.id.iv_holiday)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static int background(View cell) {
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    private void openEvent(String title, Class<?> screen, String key, Object item) {
        ((View) TestSupport.findText(activity.findViewById(R.id.ll_events), title).getParent()).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertSame(item, TransientStore.remove(key));
    }

    @Test
    public void tabShowsCurrentMonthWithLabelsMarksAndTodaySelected() {
        MonthGridView grid = open();
        assertEquals(activity.getString(R.string.year_month, today.getYear(), today.getMonth()), text(activity.getWindow().getDecorView(), R.id.tv_month));
        ViewGroup header = (ViewGroup) activity.findViewById(R.id.ll_week_header);
        assertEquals(7, header.getChildCount());
        assertEquals("Sun", ((TextView) header.getChildAt(0)).getText().toString());
        assertEquals("Sat", ((TextView) header.getChildAt(6)).getText().toString());

        List<CalendarDate> dates = CalendarFactory.getInstance().getMonthDates(today.getYear(), today.getMonth());
        // The weekday of the 1st, counting Sunday as 0, is also the number of blank cells before
        // it.
        int blanks = dates.get(0).getDayOfWeek();
        assertEquals(blanks + dates.size(), grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cell.getLayoutParams();
            // Cells sit on a seven-column grid with 2 px gaps, and rows step by lp.width + 2 as
            // well. For i 9, that is column 2 and row 1, so left is 2 + 2*(w + 2) and top is 2 +
            // 1*(w + 2).
            assertEquals(2 + i % 7 * (lp.width + 2), lp.leftMargin);
            assertEquals(2 + i / 7 * (lp.width + 2), lp.topMargin);
            assertEquals(i < blanks ? View.INVISIBLE : View.VISIBLE, cell.getVisibility());
            if (i < blanks) {
                continue;
            }
            CalendarDate date = dates.get(i - blanks);
            DayInfo info = date.dayInfo;
            assertEquals(String.valueOf(i - blanks + 1), text(cell, R.id.tv_solar));
            // The lunar text is the first that applies of these: festival, solar term, lunar month
            // name on lunar day 1, otherwise lunar day name. Only the first two are coloured.
            String lunar = info.festival != null ? info.festival : info.altFestival != null ? info.altFestival
                    : date.getLunar().getDay() == 1 ? date.getLunar().getMonthName() : date.getLunar().getDayName();
            assertEquals(lunar, text(cell, R.id.tv_lunar));
            assertEquals(info.festival != null || info.altFestival != null, highlighted(cell));
            boolean labelled = info.festival != null || info.altFestival != null || info.extraLabel != null || info.otherLabel != null;
            // The dot shows when any of the four labels is set, and is GONE otherwise.
            assertEquals(labelled ? View.VISIBLE : View.GONE, cell.findViewById(R.id.iv_dot).getVisibility());
            // Columns 0 and 6 are Sunday and Saturday.
            boolean weekend = i % 7 == 0 || i % 7 == 6;
            // A holiday always gets the holiday mark. A workday gets the workday mark only when it
            // falls in a weekend column; any other day gets no mark.
            assertEquals(info.dayStatus == DayStatus.holiday ? R.drawable.ic_holiday
                    : info.dayStatus == DayStatus.workday && weekend ? R.drawable.ic_workday : 0, mark(cell));
            boolean isToday = date.getDateKey().equals(today.getDateKey());
            // On opening, only today's cell is selected, with the primary colour; every other cell
            // stays white.
            assertEquals(isToday ? activity.getResources().getColor(R.color.primary) : Color.WHITE, background(cell));
        }
    }

    private void fling(View grid, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Swipes along the grid's middle row, moving a quarter of the distance at a time, 10 ms
        // apart. The looper is then drained so the month change is applied.
        float y = grid.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 3; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
        TestSupport.idle();
    }

    @Test
    public void arrowsAndFlingChangeMonthAndTodayComesBack() {
        MonthGridView grid = open();
        View root = activity.getWindow().getDecorView();
        // Counts the months from October 2025 to today's month. A positive count means today is
        // later, so prev is tapped that many times; for example, three months later gives 3 taps
        // on prev.
        int steps = today.getYear() * 12 + today.getMonth() - (2025 * 12 + 10);
        for (int i = 0; i < Math.abs(steps); i++) {
            activity.findViewById(steps > 0 ? R.id.bt_prev : R.id.bt_next).performClick();
        }
        assertEquals("2025-10", text(root, R.id.tv_month));
        // 2025-10-01 is a Wednesday
        assertEquals(3 + 31, grid.getChildCount());
        // Cell 2 is the last blank and cell 3 holds the 1st.
        assertEquals(View.INVISIBLE, grid.getChildAt(2).getVisibility());
        assertEquals("1", text(grid.getChildAt(3), R.id.tv_solar));
        // Day 1 shows its festival rather than a lunar day name. It keeps the primary selection
        // colour after the arrow taps.
        assertEquals("国庆节", text(cell(grid, 1), R.id.tv_lunar));
        assertEquals(activity.getResources().getColor(R.color.primary), background(cell(grid, 1)));
        assertEquals("十一", text(cell(grid, 2), R.id.tv_lunar));
        assertEquals("中秋节", text(cell(grid, 6), R.id.tv_lunar));
        assertEquals(true, highlighted(cell(grid, 6)));
        // A new lunar month begins on the 21st, so its month name replaces the day name.
        assertEquals("九月", text(cell(grid, 21), R.id.tv_lunar));
        // The 6th is a holiday. The 11th is a weekend workday and carries the workday mark. The
        // 12th is an ordinary day with neither mark nor dot.
        assertEquals(R.drawable.ic_holiday, mark(cell(grid, 6)));
        assertEquals(R.drawable.ic_workday, mark(cell(grid, 11)));
        assertEquals(0, mark(cell(grid, 12)));
        assertEquals(View.GONE, cell(grid, 12).findViewById(R.id.iv_dot).getVisibility());

        // A right-to-left fling shows the next month and a left-to-right one the previous month,
        // so one forward and two back land on September.
        fling(grid, grid.getWidth() * 0.9f, grid.getWidth() * 0.1f);
        assertEquals("2025-11", text(root, R.id.tv_month));
        fling(grid, grid.getWidth() * 0.1f, grid.getWidth() * 0.9f);
        fling(grid, grid.getWidth() * 0.1f, grid.getWidth() * 0.9f);
        assertEquals("2025-09", text(root, R.id.tv_month));
        // cells rebound for another month lose the white dot of the day selected there before
        for (int day = 2; day <= 30; day++) {
            assertNull(((ImageView) cell(grid, day).findViewById(R.id.iv_dot)).getColorFilter());
        }

        // tv_today brings back the current month and selects today's cell again.
        activity.findViewById(R.id.tv_today).performClick();
        assertEquals(activity.getString(R.string.year_month, today.getYear(), today.getMonth()), text(root, R.id.tv_month));
        assertEquals(activity.getResources().getColor(R.color.primary), background(cell(grid, today.getDay())));
    }

    @Test
    public void tappingADayListsItsEventsAndOpensThem() {
        // Some other day in the same month: 2 when today is the 1st, otherwise 1.
        int otherDay = today.getDay() == 1 ? 2 : 1;
        Note note = new Note();
        note.setNoteType("note");
        note.setContent("<p>Buy milk</p>");
        Note older = new Note();
        older.setNoteType("note");
        older.setContent("<p>Old plan</p>");
        // Created one hour into otherDay, so this note is listed under that day rather than today.
        older.setCreateTime(new CalendarDate(today.getYear(), today.getMonth(), otherDay, CalendarType.Solar).getTimeInMillis() + 3600000);
        Note moment = new Note();
        moment.setNoteType("days");
        moment.setTitle("Wedding day");
        // Dated four years back on today's month and day, and repeating yearly, so it falls on
        // today.
        moment.setEventDate(new CalendarDate(today.getYear() - 4, today.getMonth(), today.getDay(), CalendarType.Solar));
        moment.setRepeatType(RepeatType.year);
        // rows are keyed by creation time: keep the keys apart
        moment.setCreateTime(older.getCreateTime() + 1);
        TodoItem todo = new TodoItem();
        todo.setTitle("Call mom");
        todo.setStatus("active");
        todo.setRemindDate(CalendarDate.today());
        TodoItem undated = new TodoItem();
        undated.setTitle("Someday");
        undated.setStatus("active");
        undated.setItemId(1);
        for (Note n : new Note[]{note, older}) {
            n.setTitle("note");
        }
        for (Note n : new Note[]{note, older, moment}) {
            NoteController.getInstance().save(n);
        }
        TodoController.getInstance().save(todo);
        TodoController.getInstance().save(undated);

        MonthGridView grid = open();
        View events = activity.findViewById(R.id.ll_events);
        // Today is selected on opening, so its note is already in the list.
        assertNotNull(TestSupport.findText(events, "Buy milk"));
        cell(grid, otherDay).performClick();
        assertNotNull(TestSupport.findText(events, "Old plan"));
        assertNull(TestSupport.findText(events, "Buy milk"));
        // Selecting today again replaces the list, so the older note disappears.
        cell(grid, today.getDay()).performClick();
        assertEquals(View.VISIBLE, events.getVisibility());
        assertNull(TestSupport.findText(events, "Old plan"));
        assertNull(TestSupport.findText(events, "Someday"));
        // Each row opens its own detail screen and passes the clicked object through
        // TransientStore under that screen's key.
        openEvent("Buy milk", NoteInfoActivity.class, "note", note);
        openEvent("Wedding day", MomentInfoActivity.class, "moment", moment);
        openEvent("Call mom", TodoEditActivity.class, "to_do", todo);
    }

    @Test
    public void tappingALabelOpensItsEncyclopediaPage() {
        MonthGridView grid = open();
        String term = null;
        int day = 0;
        // Keeps the last day of the month that has a solar-term label. The current month needs at
        // least one such day, or term stays null.
        for (CalendarDate d : CalendarFactory.getInstance().getMonthDates(today.getYear(), today.getMonth())) {
            if (d.dayInfo.altFestival != null) {
                term = d.dayInfo.altFestival;
                day = d.getDay();
            }
        }
        cell(grid, day).performClick();
        ((View) TestSupport.findText(activity.findViewById(R.id.ll_events), term).getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());

        // Starting H5Activity with that intent loads the encyclopedia URL built from the term.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.h5_webview);
        String url = "http://baike.baidu.com/item/" + term;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = (ProgressBar) page.findViewById(R.id.pb_progress);
        // The page callbacks are driven by hand. Progress during loading shows the bar at that
        // value, the page title fills the title bar, and finishing the load hides the bar.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, term + " - Baike");
        assertEquals(term + " - Baike", text(page.getWindow().getDecorView(), R.id.tv_title_bar_title));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
