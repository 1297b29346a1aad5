/*
 * Robolectric tests of CalendarDate and LunarCalendar: the string form and reading it back, solar
 * and lunar conversion around leap months and lunar new years, month lengths, and day numbers
 * counted from 1970-01-01.
 */
package com.selmelin.datepicker.model;

import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.calendar.SolarDate;
import com.selmelin.note.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarDateTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static CalendarDate date(int year, int month, int day, CalendarType type) {
        return new CalendarDate(year, month, day, type);
    }

    /**
     * Converts a day number back to a solar date, formatted without zero padding, for example
     * 20501 gives "2026-2-17".
     */
    private static String solar(long dayNumber) {
        SolarDate d = LunarCalendar.toSolar(dayNumber);
        return d.getYear() + "-" + d.getMonth() + "-" + d.getDay();
    }

    private static String converted(CalendarDate date, CalendarType type) {
        // Changes the type of the given date in place before printing; the printed form is the
        // type, year-month-day, hours and minutes, then " leap" for a leap month.
        date.setType(type);
        return date.toString();
    }

    @Test
    public void stringFormReadsBack() {
        CalendarDate solar = date(2026, 2, 17, CalendarType.Solar);
        solar.setHour(9);
        solar.setMinute(5);
        // Parsing toString has to give back an equal date with the same type, fields and
        // milliseconds.
        CalendarDate read = new CalendarDate(solar.toString());
        assertEquals(solar, read);
        assertEquals(CalendarType.Solar, read.getType());
        assertEquals("2026 2 17 9 5", read.getYear() + " " + read.getMonth() + " " + read.getDay() + " "
                + read.getHour() + " " + read.getMinute());
        assertEquals(solar.getTimeInMillis(), read.getTimeInMillis());

        CalendarDate lunar = new CalendarDate(date(2025, 6, 3, CalendarType.Lunar).toString());
        assertEquals(CalendarType.Lunar, lunar.getType());
        assertFalse(lunar.isLeap());
        CalendarDate leap = date(2025, 6, 3, CalendarType.Lunar);
        leap.setLeap(true);
        CalendarDate leapRead = new CalendarDate(leap.toString());
        assertTrue(leapRead.isLeap());
        assertEquals(leap.toDayNumber(), leapRead.toDayNumber());
        // Month 6 of 2025 has 30 days and the leap month 6 follows it, so leap month 6 day 3 lies
        // exactly 30 days after month 6 day 3.
        assertEquals(lunar.toDayNumber() + 30, leapRead.toDayNumber());
        // 2026 has no leap 6th month, so the flag is dropped
        CalendarDate noLeap = date(2026, 6, 3, CalendarType.Lunar);
        noLeap.setLeap(true);
        // The leap flag is only kept when that year really has a leap month with that number.
        assertFalse(new CalendarDate(noLeap.toString()).isLeap());
    }

    @Test
    public void solarToLunarAndBack() {
        // Solar 2026-2-17 is lunar new year's day 2026, and the reverse conversion gives it back.
        assertEquals("Lunar 2026-1-1 00:00", converted(date(2026, 2, 17, CalendarType.Solar), CalendarType.Lunar));
        assertEquals("Solar 2026-2-17 00:00", converted(date(2026, 1, 1, CalendarType.Lunar), CalendarType.Solar));
        assertEquals("Lunar 2025-6-1 00:00", converted(date(2025, 6, 25, CalendarType.Solar), CalendarType.Lunar));
        // Thirty days after lunar month 6 begins on 2025-6-25, the leap month 6 begins on
        // 2025-7-25.
        assertEquals("Lunar 2025-6-1 00:00 leap", converted(date(2025, 7, 25, CalendarType.Solar), CalendarType.Lunar));
        // Month 7 begins 29 days later still, matching the 29-day leap month.
        assertEquals("Lunar 2025-7-1 00:00", converted(date(2025, 8, 23, CalendarType.Solar), CalendarType.Lunar));
        // New Year's Eve belongs to the lunar year before
        assertEquals("Lunar 2023-12-30 00:00", converted(date(2024, 2, 9, CalendarType.Solar), CalendarType.Lunar));
        CalendarDate leap = date(2025, 6, 1, CalendarType.Lunar);
        leap.setLeap(true);
        // Converting back from the leap month lands on the same 2025-7-25.
        assertEquals("Solar 2025-7-25 00:00", converted(leap, CalendarType.Solar));
        // Lunar new year's day 2026 reports the month name for lunar month 1.
        assertEquals("正月", date(2026, 2, 17, CalendarType.Solar).getLunar().getMonthName());
        // official new years where an approximate new moon falls a day off
        assertEquals("Solar 2027-2-6 00:00", converted(date(2027, 1, 1, CalendarType.Lunar), CalendarType.Solar));
        assertEquals("Lunar 2027-1-1 00:00", converted(date(2027, 2, 6, CalendarType.Solar), CalendarType.Lunar));
        assertEquals("Solar 2030-2-3 00:00", converted(date(2030, 1, 1, CalendarType.Lunar), CalendarType.Solar));
        // The day before lunar new year 2030 is day 30 of month 12 of the year before.
        assertEquals("Lunar 2029-12-30 00:00", converted(date(2030, 2, 2, CalendarType.Solar), CalendarType.Lunar));
    }

    @Test
    public void monthLengthsAndLeapMonths() {
        // Without the flag this returns the leap month's number, or 0 when the year has none; with
        // it, it returns the leap month's length, so 2025 has a leap month 6 of 29 days.
        assertEquals(6, LunarCalendar.getLeapMonth(2025, false));
        assertEquals(29, LunarCalendar.getLeapMonth(2025, true));
        assertEquals(2, LunarCalendar.getLeapMonth(2023, false));
        assertEquals(0, LunarCalendar.getLeapMonth(2026, false));
        assertEquals(0, LunarCalendar.getLeapMonth(2026, true));
        assertEquals(11, LunarCalendar.getLeapMonth(2033, false));
        assertEquals(30, LunarCalendar.getLunarMonthDays(2025, 6, false));
        // Asking for leap month 6 of 2025 gives its 29 days, while the ordinary month 6 has 30.
        assertEquals(29, LunarCalendar.getMonthDays(2025, 6, false, true));
        assertEquals(29, LunarCalendar.getLunarMonthDays(2024, 12, false));
        // A 30-day month 12 of 2023 is why solar 2024-2-9 is lunar 2023-12-30.
        assertEquals(30, LunarCalendar.getLunarMonthDays(2023, 12, false));
        assertEquals(29, LunarCalendar.getMonthDays(2024, 2, true, false));
        // 2100 is divisible by 100 but not by 400, so its February has 28 days.
        assertEquals(28, LunarCalendar.getSolarMonthDays(2100, 2));
        assertEquals(30, LunarCalendar.getSolarMonthDays(2025, 4));
    }

    @Test
    public void dayNumbers() {
        assertEquals(0, date(1970, 1, 1, CalendarType.Solar).toDayNumber());
        // Day numbers count from 1970-01-01 as 0, and earlier dates are negative.
        assertEquals(-1, date(1969, 12, 31, CalendarType.Solar).toDayNumber());
        assertEquals(20501, date(2026, 2, 17, CalendarType.Solar).toDayNumber());
        // A solar date and its lunar equivalent share one day number, 20501 for new year's day
        // 2026.
        assertEquals(20501, date(2026, 1, 1, CalendarType.Lunar).toDayNumber());
        // The leap day 2024-2-29 sits between these two dates, so they are two days apart.
        assertEquals(2, date(2024, 3, 1, CalendarType.Solar).toDayNumber() - date(2024, 2, 28, CalendarType.Solar).toDayNumber());
        assertEquals("2026-2-17", solar(20501));
        assertEquals("1969-12-31", solar(-1));
        assertEquals("2024-2-29", solar(date(2024, 2, 29, CalendarType.Solar).toDayNumber()));
        // The lunar minimum date converts to solar 1901-2-19.
        assertEquals("1901-2-19", solar(CalendarFactory.getInstance().getMinDate(CalendarType.Lunar).toDayNumber()));
    }
}
