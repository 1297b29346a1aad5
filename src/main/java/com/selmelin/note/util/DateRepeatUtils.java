/*
 * Counts the days until an event date's next occurrence under a repeat rule, in the date's own
 * solar or lunar calendar, and turns that count into a date, a label and a color. daysUntil does
 * the work. nextDate adds its result to today's day number and converts back to a solar date. The
 * two format helpers accept any count, where a negative one means the date has passed; for the
 * none rule daysUntil returns start minus today directly, which turns negative once the date is
 * past.
 */
package com.selmelin.note.util;

import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.calendar.SolarDate;
import com.selmelin.datepicker.model.CalendarDate;
import com.selmelin.note.R;
import com.selmelin.note.model.RepeatType;
import com.selmelin.util.AppContext;

public class DateRepeatUtils {
    public static CalendarDate nextDate(CalendarDate start, RepeatType type) {
        // A non-repeating date is its own next occurrence.
        if (type == RepeatType.none) {
            return start;
        }

        long daysRemaining = DateRepeatUtils.daysUntil(start, type);
        // Day numbers are absolute day counts, so adding the remaining days to today's number
        // gives the target, which toSolar turns back into a year, month and day.
        long targetDayNumber = CalendarDate.today().toDayNumber() + daysRemaining;
        SolarDate solarDate = LunarCalendar.toSolar(targetDayNumber);
        CalendarDate target = new CalendarDate(solarDate.getYear(), solarDate.getMonth(), solarDate.getDay(), CalendarType.Solar);

        return target;
    }

    public static long daysUntil(CalendarDate start, RepeatType type) {
        long startDayNumber = start.toDayNumber();
        int targetMonth = start.getMonth();
        int targetDay = start.getDay();
        CalendarDate today = CalendarDate.today();
        long todayDayNumber = today.toDayNumber();
        // todayDayNumber is taken before this conversion. The year, month and day read after it
        // are in start's calendar, so lunar targets compare with lunar today.
        today.setType(start.getType());// convert today to the target's calendar type
        int todayYear = today.getYear();
        int todayMonth = today.getMonth();
        int todayDay = today.getDay();
        CalendarType targetCalendarType = start.getType();
        long targetDayNumber;

        if (type == RepeatType.none) {
            return startDayNumber - todayDayNumber;
        }

        if (type == RepeatType.week) {
            // Weekly repeats compare weekdays only. Example: start on weekday 1 and today on 5
            // give (7 + 1 - 5) % 7 = 3; the same weekday gives 0.
            return (7 + start.getDayOfWeek() - today.getDayOfWeek()) % 7;
        }

        if (type == RepeatType.month) {
            // Length of today's month in the target calendar, used to clamp a target day the month
            // lacks, so day 31 in a 30-day month becomes 30.
            int monthDays = LunarCalendar.getMonthDays(todayYear, todayMonth, targetCalendarType == CalendarType.Solar, today.isLeap());
            if (todayDay <= targetDay) {
                // current month
                targetDayNumber = monthDays >= targetDay ? targetDay : monthDays;
                // Here targetDayNumber holds a day of the month, not an absolute day number, so
                // the difference counts days within this month. Example: today 10 and target 15
                // give 5.
                return targetDayNumber - todayDay;
            }
            // check leap month first
            if (targetCalendarType == CalendarType.Lunar && !today.isLeap() && todayMonth == LunarCalendar.getLeapMonth(todayYear, false)) {
                // leap month
                CalendarDate leapDay = new CalendarDate(todayYear, todayMonth, targetDay, targetCalendarType);
                // Today sits in the regular lunar month whose leap month follows it this year, so
                // the next occurrence is the same day in that leap month, clamped below if the
                // leap month is shorter.
                leapDay.setLeap(true);
                int daysInMonth = LunarCalendar.getLunarMonthDays(todayYear, todayMonth, true);
                if (targetDay > daysInMonth) {
                    leapDay.setDay(daysInMonth);
                }
                targetDayNumber = leapDay.toDayNumber();
            } else {
                // compute next month
                int nextMonth = todayMonth == 12 ? 1 : todayMonth + 1;
                // December rolls over to January of the next year.
                int nextYear = todayMonth == 12 ? todayYear + 1 : todayYear;
                int daysInMonth = targetCalendarType == CalendarType.Solar ? LunarCalendar.getSolarMonthDays(nextYear, nextMonth)
                        : LunarCalendar.getLunarMonthDays(nextYear, nextMonth, false);
                // Example: target day 30 in a 29-day month gives day 29.
                int nextDay = targetDay > daysInMonth ? daysInMonth : targetDay;
                CalendarDate next = new CalendarDate(nextYear, nextMonth, nextDay, targetCalendarType);
                targetDayNumber = next.toDayNumber();
            }
            return targetDayNumber - todayDayNumber;
        }

        if (type == RepeatType.year) {
            if (targetCalendarType == CalendarType.Solar) {
                // This year's date is tried first, clamped to the month length, so a target of
                // February 29 becomes February 28 in a common year. Today itself gives 0, and a
                // date already passed moves to next year.
                int daysInMonth = LunarCalendar.getSolarMonthDays(todayYear, targetMonth);
                int day = targetDay > daysInMonth ? daysInMonth : targetDay;
                CalendarDate thisYearDay = new CalendarDate(todayYear, targetMonth, day, targetCalendarType);
                targetDayNumber = thisYearDay.toDayNumber();
                if (targetDayNumber >= todayDayNumber) {
                    return targetDayNumber - todayDayNumber;
                }

                int nextYear = todayYear + 1;
                daysInMonth = LunarCalendar.getSolarMonthDays(nextYear, targetMonth);
                day = start.getDay() <= daysInMonth ? start.getDay() : daysInMonth;
                CalendarDate nextYearDay = new CalendarDate(nextYear, targetMonth, day, targetCalendarType);
                targetDayNumber = nextYearDay.toDayNumber();
                return targetDayNumber - todayDayNumber;
            }

            // check leap month first
            int daysInMonth = LunarCalendar.getLunarMonthDays(todayYear, targetMonth, start.isLeap() && targetMonth == LunarCalendar.getLeapMonth(todayYear, false));
            // The leap-month length is used only when start lies in a leap month and this year's
            // leap month is that same month number; otherwise the regular month clamps the day.
            int day = targetDay > daysInMonth ? daysInMonth : targetDay;
            CalendarDate thisYearDay = new CalendarDate(todayYear, targetMonth, day, targetCalendarType);
            targetDayNumber = thisYearDay.toDayNumber();
            if (targetDayNumber >= todayDayNumber) {
                return targetDayNumber - todayDayNumber;
            }

            int nextYear = todayYear + 1;
            // The same check is repeated against next year, whose leap month can differ.
            daysInMonth = LunarCalendar.getLunarMonthDays(nextYear, targetMonth, start.isLeap() && targetMonth == LunarCalendar.getLeapMonth(nextYear, false));
            day = targetDay > daysInMonth ? daysInMonth : targetDay;
            CalendarDate nextYearDay = new CalendarDate(nextYear, targetMonth, day, targetCalendarType);
            targetDayNumber = nextYearDay.toDayNumber();
            return targetDayNumber - todayDayNumber;
        }

        // Every constant returns above, so this is reached only when type is null.
        return 0;
    }

    /**
     * Zero reads as today, a positive count as days remaining, and a negative one as days elapsed
     * with the sign dropped, so -3 formats with 3.
     */
    public static String describeDays(long days) {
        return days == 0 ? AppContext.getContext().getString(R.string.today)
                : days > 0 ? AppContext.getContext().getString(R.string.days_remain, days)
                : AppContext.getContext().getString(R.string.days_elapse, -days);
    }

    /**
     * Zero through 7 days ahead use the today color, more than 7 the remain color, and any
     * negative count the elapse color.
     */
    public static int colorForDays(long days) {
        return days >= 0 && days <= 7 ? AppContext.getColor(R.color.days_today)
                : days > 7 ? AppContext.getColor(R.color.days_remain)
                : AppContext.getColor(R.color.days_elapse);
    }
}
