/*
 * Checks the month lists that CalendarFactory builds: the length of each month and the weekday of
 * its 1st, then the festival, solar-term and day-status labels attached to single days. Every
 * day-level assertion goes through info, which fetches a fresh month list and picks one entry from
 * it. tearDown resets the app's static singletons after each test.
 */
package com.selmelin.datepicker.model;

import com.selmelin.note.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CalendarFactoryTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * Looks a day up by position: the month list starts at index 0, so day 9 sits at index 8. The
     * assertEquals guards that the list holds one entry per day, in order.
     */
    private static DayInfo info(int year, int month, int day) {
        List<CalendarDate> dates = CalendarFactory.getInstance().getMonthDates(year, month);
        CalendarDate date = dates.get(day - 1);
        assertEquals(day, date.getDay());
        return date.dayInfo;
    }

    @Test
    public void monthLengthAndFirstWeekday() {
        // Each row is year, month, expected length and expected weekday of the 1st, counting
        // Sunday as 0. February 2024 starts on a Thursday, hence 4. February 2000 has 29 days and
        // starts on a Tuesday, hence 2.
        int[][] cases = {{2024, 2, 29, 4}, {2025, 2, 28, 6}, {2025, 10, 31, 3}, {2026, 4, 30, 3}, {2000, 2, 29, 2}};
        for (int[] c : cases) {
            List<CalendarDate> dates = CalendarFactory.getInstance().getMonthDates(c[0], c[1]);
            assertEquals(c[2], dates.size());
            assertEquals(c[3], dates.get(0).getDayOfWeek());
            // The last entry must still belong to the requested month, so no day of the next month
            // is appended.
            assertEquals(c[1], dates.get(c[2] - 1).getMonth());
        }
    }

    @Test
    public void festivalsSolarTermsAndWeekdayFestivals() {
        assertEquals("除夕", info(2024, 2, 9).festival);
        assertEquals("春节", info(2024, 2, 10).festival);
        assertEquals("元宵节", info(2024, 2, 24).festival);
        assertEquals("春节", info(2027, 2, 6).festival);
        assertEquals("情人节", info(2024, 2, 14).festival);
        // the last month of lunar 2024 has 29 days
        assertEquals("除夕", info(2025, 1, 28).festival);
        assertEquals("小年", info(2025, 1, 22).festival);
        // This day carries two labels at once: the lunar festival stays in festival and the
        // fixed-date one goes to extraLabel.
        DayInfo both = info(2020, 10, 1);
        assertEquals("中秋节", both.festival);
        assertEquals("国庆节", both.extraLabel);
        // These festivals fall on a given weekday of the month rather than a fixed date, so the
        // same weekday one week earlier has no festival.
        assertEquals("母亲节", info(2025, 5, 11).festival);
        assertEquals("感恩节", info(2025, 11, 27).festival);
        assertNull(info(2025, 11, 20).festival);
        assertEquals("立春", info(2024, 2, 4).altFestival);
        assertEquals("雨水", info(2024, 2, 19).altFestival);
        // 04:51 on the 21st in China, still the 20th in UTC
        assertEquals("夏至", info(2024, 6, 21).altFestival);
        assertNull(info(2024, 6, 20).altFestival);
        assertEquals("冬至", info(2024, 12, 21).altFestival);
        assertEquals("小寒", info(2025, 1, 5).altFestival);
        assertEquals("霜降", info(2025, 10, 23).altFestival);
        DayInfo plain = info(2024, 2, 20);
        assertNull(plain.festival);
        assertNull(plain.altFestival);
        assertEquals(DayStatus.normal, plain.dayStatus);
    }

    @Test
    public void holidayStatusComesFromTheDataFile() {
        // 2024-02-04 and 2024-02-18 are Sundays that are marked workday, while the 10th and 17th
        // between them are holidays and the 19th is normal again.
        assertEquals(DayStatus.workday, info(2024, 2, 4).dayStatus);
        assertEquals(DayStatus.holiday, info(2024, 2, 10).dayStatus);
        assertEquals(DayStatus.holiday, info(2024, 2, 17).dayStatus);
        assertEquals(DayStatus.workday, info(2024, 2, 18).dayStatus);
        assertEquals(DayStatus.normal, info(2024, 2, 19).dayStatus);
        assertEquals(DayStatus.workday, info(2025, 10, 11).dayStatus);
        assertEquals(DayStatus.holiday, info(2026, 10, 7).dayStatus);
        assertEquals(DayStatus.normal, info(2023, 10, 1).dayStatus);
    }
}
