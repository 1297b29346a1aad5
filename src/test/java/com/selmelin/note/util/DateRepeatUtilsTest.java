/*
 * Robolectric tests of DateRepeatUtils: daysUntil and nextDate for each repeat type, plus the day
 * label and colour helpers. Both results depend on today, so expected counts are never fixed
 * numbers. day builds dates relative to today, and walk finds the answer by stepping forward one
 * day at a time in the start date's own calendar. check then asserts that daysUntil returns that
 * count and that nextDate is the Solar date that many days from today.
 */
package com.selmelin.note.util;

import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.calendar.SolarDate;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.model.RepeatType;
import com.selmelin.util.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DateRepeatUtilsTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * Goes through day numbers, so an offset crosses month and year ends without any date
     * arithmetic here. day(0) is today, day(-3) is three days ago, and the result is always a
     * Solar date.
     */
    private static CalendarDate day(int offset) {
        SolarDate d = LunarCalendar.toSolar(CalendarDate.today().toDayNumber() + offset);
        return new CalendarDate(d.getYear(), d.getMonth(), d.getDay(), CalendarType.Solar);
    }

    /**
     * Converts the date into the given calendar first, so month and day are read in that calendar,
     * then keeps only those two with the new year and type. For example, in(day(-1), Lunar, 2001)
     * is yesterday's lunar month and day in lunar year 2001.
     */
    private static CalendarDate in(CalendarDate date, CalendarType type, int year) {
        CalendarDate d = new CalendarDate(date);
        d.setType(type);
        return new CalendarDate(year, d.getMonth(), d.getDay(), type);
    }

    /** Days from today to the first day in start's calendar on start's day (capped at the month's end), and month for yearly. */
    private static long walk(CalendarDate start, boolean yearly) {
        // The loop has no bound. It returns at the first match, and i is the count, with i = 0
        // meaning today itself.
        for (int i = 0; ; i++) {
            CalendarDate d = day(i);
            d.setType(start.getType());
            // Month length is taken in the start's calendar, leap months included, so a start on
            // day 30 matches the 29th in a 29-day month.
            int length = LunarCalendar.getMonthDays(d.getYear(), d.getMonth(), d.getType() == CalendarType.Solar, d.isLeap());
            // For yearly repeats the month must match too, and a leap month never counts, so a
            // lunar start waits for the ordinary month of that number.
            if (d.getDay() == Math.min(start.getDay(), length)
                    && (!yearly || d.getMonth() == start.getMonth() && !d.isLeap())) {
                return i;
            }
        }
    }

    /**
     * Checks that both entry points agree: first the count, then that nextDate is a Solar date
     * exactly expected days from today, compared by date key.
     */
    private static void check(long expected, CalendarDate start, RepeatType type) {
        assertEquals(start + " " + type, expected, DateRepeatUtils.daysUntil(start, type));
        CalendarDate next = DateRepeatUtils.nextDate(start, type);
        assertEquals(CalendarType.Solar, next.getType());
        assertEquals(start + " " + type, day((int) expected).getDateKey(), next.getDateKey());
    }

    /**
     * none gives the plain signed distance, past or future, and nextDate hands back the very same
     * object. week folds any start onto the next matching weekday from today: -14 gives 0, -12
     * gives 2, -1 gives 6, and +10 gives 10 mod 7 = 3. The Lunar copy of the same day also gives
     * 3, so the calendar type does not change weekly results.
     */
    @Test
    public void noneAndWeekCountFromToday() {
        assertEquals(5, DateRepeatUtils.daysUntil(day(5), RepeatType.none));
        assertEquals(-3, DateRepeatUtils.daysUntil(day(-3), RepeatType.none));
        CalendarDate past = day(-3);
        assertSame(past, DateRepeatUtils.nextDate(past, RepeatType.none));
        check(0, day(-14), RepeatType.week);
        check(2, day(-12), RepeatType.week);
        check(6, day(-1), RepeatType.week);
        check(3, day(10), RepeatType.week);
        CalendarDate lunar = new CalendarDate(day(10));
        lunar.setType(CalendarType.Lunar);
        check(3, lunar, RepeatType.week);
    }

    @Test
    public void monthAndYearCapAtTheMonthEndInBothCalendars() {
        LocalDate today = LocalDate.now();
        // day 31 lands on this month's last day
        check(today.lengthOfMonth() - today.getDayOfMonth(), new CalendarDate(2021, 1, 31, CalendarType.Solar), RepeatType.month);
        // Starts placed in 2001 show that only month and day count, not the year; walk supplies
        // the expected days.
        check(walk(day(-1), false), in(day(-1), CalendarType.Solar, 2001), RepeatType.month);
        check(walk(day(1), false), in(day(1), CalendarType.Solar, 2001), RepeatType.month);
        // Lunar day 30 is capped to the 29th in short lunar months.
        CalendarDate lunar30 = new CalendarDate(2001, 1, 30, CalendarType.Lunar);
        check(walk(lunar30, false), lunar30, RepeatType.month);
        check(walk(in(day(-1), CalendarType.Lunar, 2001), false), in(day(-1), CalendarType.Lunar, 2001), RepeatType.month);

        // 29 February falls on the 28th in common years
        MonthDay leapDay = MonthDay.of(2, 29);
        // The next 29 February from today. In a common year atYear gives the 28th, which is what
        // the start must land on, and a date already past moves to the next year.
        LocalDate next = leapDay.atYear(today.getYear()).isBefore(today) ? leapDay.atYear(today.getYear() + 1) : leapDay.atYear(today.getYear());
        check(ChronoUnit.DAYS.between(today, next), new CalendarDate(2000, 2, 29, CalendarType.Solar), RepeatType.year);
        // Today's month and day in 2000 repeats today, so the count is 0.
        check(0, in(day(0), CalendarType.Solar, 2000), RepeatType.year);
        // Yesterday is already past this year, so the expected count comes from walk rather than a
        // fixed number.
        check(walk(in(day(-1), CalendarType.Solar, 2000), true), in(day(-1), CalendarType.Solar, 2000), RepeatType.year);
        // Lunar yearly starts from today, yesterday and 20 days ahead, each checked against walk
        // with its leap-month rule.
        for (int offset : new int[]{0, -1, 20}) {
            CalendarDate lunar = in(day(offset), CalendarType.Lunar, 2000);
            check(walk(lunar, true), lunar, RepeatType.year);
        }
    }

    @Test
    public void describeDaysAndColorForDaysAtTheirEdges() {
        // The English strings have no singular form, so 1 gives "1 days left".
        assertEquals("Today", DateRepeatUtils.describeDays(0));
        assertEquals("1 days left", DateRepeatUtils.describeDays(1));
        assertEquals("1 days ago", DateRepeatUtils.describeDays(-1));
        int today = AppContext.getColor(R.color.days_today);
        assertEquals(today, DateRepeatUtils.colorForDays(0));
        // 0 and 7 both get days_today while 8 gets days_remain, so the colour switches between 7
        // and 8; negative counts get days_elapse.
        assertEquals(today, DateRepeatUtils.colorForDays(7));
        assertEquals(AppContext.getColor(R.color.days_remain), DateRepeatUtils.colorForDays(8));
        assertEquals(AppContext.getColor(R.color.days_elapse), DateRepeatUtils.colorForDays(-1));
    }
}
