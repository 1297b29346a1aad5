package com.selmelin.datepicker.model;

import com.selmelin.datepicker.calendar.CalendarType;
import com.selmelin.datepicker.calendar.LunarCalendar;
import com.selmelin.datepicker.calendar.LunarDate;
import com.selmelin.log.Logger;
import com.selmelin.util.AppContext;
import com.selmelin.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The picker's date bounds and the days of a month with their festivals, solar terms and holiday
 * status. Public holidays and make-up workdays come from the asset holidays.txt.
 */
public class CalendarFactory {
    private static final String TAG = "CalendarFactory";
    // "MMdd" and the name; the lunar ones on the regular (not leap) month
    private static final String[] LUNAR_FESTIVALS = {"0101春节", "0115元宵节", "0202龙抬头", "0505端午节",
            "0707七夕", "0715中元节", "0815中秋节", "0909重阳节", "1208腊八节", "1223小年"};
    private static final String[] SOLAR_FESTIVALS = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节",
            "0401愚人节", "0501劳动节", "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节",
            "1001国庆节", "1224平安夜", "1225圣诞节"};
    // "MM", the week of the month, the weekday (0 = Sunday) and the name
    private static final String[] WEEK_FESTIVALS = {"0520母亲节", "0630父亲节", "1144感恩节"};
    // the 24 solar terms by the sun's longitude, 15 degrees apart from 0
    private static final String[] SOLAR_TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑",
            "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春",
            "雨水", "惊蛰"};

    // VSOP87 series of the Earth's heliocentric longitude: A (1e-8 rad), B, C; A cos(B + C t)
    private static final double[] L0 = {175347046, 0, 0, 3341656, 4.6692568, 6283.07585, 34894, 4.6261,
            12566.1517, 3497, 2.7441, 5753.3849, 3418, 2.8289, 3.5231, 3136, 3.6277, 77713.7715, 2676, 4.4181,
            7860.4194, 2343, 6.1352, 3930.2097, 1324, 0.7425, 11506.7698, 1273, 2.0371, 529.691, 1199, 1.1096,
            1577.3435, 990, 5.233, 5884.927, 902, 2.045, 26.298, 857, 3.508, 398.149, 780, 1.179, 5223.694, 753,
            2.533, 5507.553, 505, 4.583, 18849.228, 492, 4.205, 775.523, 357, 2.92, 0.067, 317, 5.849, 11790.629,
            284, 1.899, 796.298, 271, 0.315, 10977.079, 243, 0.345, 5486.778, 206, 4.806, 2544.314, 205, 1.869,
            5573.143, 202, 2.458, 6069.777, 156, 0.833, 213.299, 132, 3.411, 2942.463, 126, 1.083, 20.775, 115,
            0.645, 0.98, 103, 0.636, 4694.003, 102, 0.976, 15720.839, 102, 4.267, 7.114, 99, 6.21, 2146.17, 98,
            0.68, 155.42, 86, 5.98, 161000.69, 85, 1.3, 6275.96, 85, 3.67, 71430.7, 80, 1.81, 17260.15, 79, 3.04,
            12036.46, 75, 1.76, 5088.63, 74, 3.5, 3154.69, 74, 4.68, 801.82, 70, 0.83, 9437.76, 62, 3.98, 8827.39,
            61, 1.82, 7084.9, 57, 2.78, 6286.6, 56, 4.39, 14143.5, 56, 3.47, 6279.55, 52, 0.19, 12139.55, 52, 1.33,
            1748.02, 51, 0.28, 5856.48, 49, 0.49, 1194.45, 41, 5.37, 8429.24, 41, 2.4, 19651.05, 39, 6.17,
            10447.39, 37, 6.04, 10213.29, 37, 2.57, 1059.38, 36, 1.71, 2352.87, 36, 1.78, 6812.77, 33, 0.59,
            17789.85, 30, 0.44, 83996.85, 30, 2.74, 1349.87, 25, 3.16, 4690.48};
    private static final double[] L1 = {628331966747.0, 0, 0, 206059, 2.678235, 6283.07585, 4303, 2.6351,
            12566.1517, 425, 1.59, 3.523, 119, 5.796, 26.298, 109, 2.966, 1577.344, 93, 2.59, 18849.23, 72, 1.14,
            529.69, 68, 1.87, 398.15, 67, 4.41, 5507.55, 59, 2.89, 5223.69, 56, 2.17, 155.42, 45, 0.4, 796.3, 36,
            0.47, 775.52, 29, 2.65, 7.11, 21, 5.34, 0.98, 19, 1.85, 5486.78, 19, 4.97, 213.3, 17, 2.99, 6275.96};
    private static final double[] L2 = {52919, 0, 0, 8720, 1.0721, 6283.0758, 309, 0.867, 12566.152, 27, 0.05,
            3.52, 16, 5.19, 26.3, 16, 3.68, 155.42, 10, 0.76, 18849.23};

    private static CalendarFactory instance;
    private Map<String, DayStatus> dayStatus;

    public static CalendarFactory getInstance() {
        if (instance == null) {
            instance = new CalendarFactory();
        }
        return instance;
    }

    /**
     * Lunar 1901 正月初一 (1901-02-19), in the given calendar.
     */
    public CalendarDate getMinDate(CalendarType type) {
        CalendarDate date = new CalendarDate(1901, 2, 19, CalendarType.Solar);
        date.setType(type);
        return date;
    }

    /**
     * 2099-12-31, in the given calendar.
     */
    public CalendarDate getMaxDate(CalendarType type) {
        CalendarDate date = new CalendarDate(2099, 12, 31, CalendarType.Solar);
        date.setType(type);
        return date;
    }

    /**
     * The days of a solar month, each with its dayInfo.
     */
    public List<CalendarDate> getMonthDates(int year, int month) {
        Map<Long, String> terms = new HashMap<>();
        // two terms a month: January holds 小寒 (285 degrees) and 大寒
        for (int i = 0; i < 2; i++) {
            int term = (19 + 2 * (month - 1) + i) % 24;
            terms.put(getTermDay(year, month, 6 + 15 * i, term), SOLAR_TERMS[term]);
        }
        int count = LunarCalendar.getSolarMonthDays(year, month);
        List<CalendarDate> dates = new ArrayList<>(count);
        for (int d = 1; d <= count; d++) {
            CalendarDate date = new CalendarDate(year, month, d, CalendarType.Solar);
            LunarDate lunar = date.getLunar();
            List<String> festivals = new ArrayList<>(3);
            if (!lunar.isLeap()) {
                addFestival(festivals, LUNAR_FESTIVALS, String.format(Locale.US, "%02d%02d", lunar.getMonth(), lunar.getDay()));
                // 除夕 is the last day of the year, the 29th or the 30th
                if (lunar.getMonth() == 12 && lunar.getDay() >= 29 && LunarCalendar.toLunar(date.toDayNumber() + 1).getMonth() == 1) {
                    festivals.add("除夕");
                }
            }
            addFestival(festivals, SOLAR_FESTIVALS, String.format(Locale.US, "%02d%02d", month, d));
            addFestival(festivals, WEEK_FESTIVALS, String.format(Locale.US, "%02d%d%d", month, (d + 6) / 7, date.getDayOfWeek()));

            DayInfo info = new DayInfo();
            info.festival = festivals.size() > 0 ? festivals.get(0) : null;
            info.extraLabel = festivals.size() > 1 ? festivals.get(1) : null;
            info.otherLabel = festivals.size() > 2 ? festivals.get(2) : null;
            info.altFestival = terms.get(date.toDayNumber());
            DayStatus status = getDayStatus().get(String.format(Locale.US, "%04d-%02d-%02d", year, month, d));
            if (status != null) {
                info.dayStatus = status;
            }
            date.dayInfo = info;
            dates.add(date);
        }
        return dates;
    }

    private static void addFestival(List<String> festivals, String[] table, String key) {
        for (String festival : table) {
            if (festival.startsWith(key)) {
                festivals.add(festival.substring(key.length()));
            }
        }
    }

    /**
     * Lines "yyyy-MM-dd holiday" or "yyyy-MM-dd workday"; '#' starts a comment line.
     */
    private Map<String, DayStatus> getDayStatus() {
        if (dayStatus == null) {
            dayStatus = new HashMap<>();
            try {
                String text = FileUtils.readString(AppContext.getContext().getAssets().open("holidays.txt"));
                for (String line : text.split("\n")) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length == 2 && !line.startsWith("#")) {
                        dayStatus.put(parts[0], DayStatus.valueOf(parts[1]));
                    }
                }
            } catch (IOException e) {
                Logger.errorWithException(TAG, e);
            }
        }
        return dayStatus;
    }

    /**
     * The day number of the day (China time) on which the sun reaches the longitude of a solar
     * term, searched from the given day of the month.
     */
    private static long getTermDay(int year, int month, int day, int term) {
        // Julian day of 00:00 UT
        double jd = LunarCalendar.solarToDays(year, month, day) + 2440587.5;
        for (int i = 0; i < 6; i++) {
            double diff = term * 15 - getSunLongitude(jd);
            diff -= 360 * Math.floor((diff + 180) / 360);
            jd += diff * 365.2422 / 360;
        }
        // from dynamical time to UT (delta T in seconds), then to UTC+8
        double t = year - 2000;
        double deltaT = 62.92 + 0.32217 * t + 0.005589 * t * t;
        return (long) Math.floor(jd - deltaT / 86400 + 8 / 24.0 + 0.5) - 2440588;
    }

    /**
     * The sun's apparent geocentric longitude in degrees at a Julian ephemeris day (Meeus, ch. 25
     * and 22).
     */
    private static double getSunLongitude(double jde) {
        double t = (jde - 2451545) / 365250;
        double l = (series(L0, t) + t * (series(L1, t) + t * series(L2, t))) / 1e8;
        double omega = Math.toRadians(125.04452 - 1934.136261 * t * 10);
        double sun = Math.toRadians(280.4665 + 36000.7698 * t * 10);
        double moon = Math.toRadians(218.3165 + 481267.8813 * t * 10);
        // nutation in longitude, aberration and the FK5 correction, in arc seconds
        double nutation = -17.2 * Math.sin(omega) - 1.32 * Math.sin(2 * sun) - 0.23 * Math.sin(2 * moon)
                + 0.21 * Math.sin(2 * omega);
        return Math.toDegrees(l) + 180 + (nutation - 20.4898 - 0.09033) / 3600;
    }

    private static double series(double[] terms, double t) {
        double sum = 0;
        for (int i = 0; i < terms.length; i += 3) {
            sum += terms[i] * Math.cos(terms[i + 1] + terms[i + 2] * t);
        }
        return sum;
    }
}
