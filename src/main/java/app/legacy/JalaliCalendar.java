/*
 * Converts the Gregorian date of a Calendar into a Jalali year, month and day once, in the
 * constructor, and formats them with the Calendar's time. calculate turns the date into a day of
 * the year and measures it from a fixed day taken as Jalali month 1 day 1. The 186 days from that
 * start fill six 31-day months and later days fill 30-day months; earlier days belong to months 10
 * to 12 of the previous Jalali year. The Calendar is kept by reference, so later changes to it
 * alter getTimeString but not the stored date.
 */
package app.legacy;

import android.content.Context;

import java.util.Calendar;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public class JalaliCalendar {
    private Calendar calendar;
    private int year;
    private int month;
    private int day;
    private int weekDay;

    public JalaliCalendar(Calendar calendar) {
        this.calendar = calendar;
        calculate();
    }

    private void calculate() {
        int g_y = calendar.get(Calendar.YEAR);
        int g_m = calendar.get(Calendar.MONTH);
        int g_d = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so weekDay runs from 0 to 6 with Sunday as 0.
        weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Day-of-year offsets for 0-based Calendar months
        int[] gdm = new int[]{0,31,59,90,120,151,181,212,243,273,304,334};
        int[] gdm_leap = new int[]{0,31,60,91,121,152,182,213,244,274,305,335};

        // Every year divisible by 4 takes the leap table below; any other year takes this branch.
        int yearMod = g_y % 4;
        if (yearMod != 0) {
            int g_d_no = gdm[g_m] + g_d;
            // Day of year 80 (59 + 21, the 21st of the third month) gives j_d 1, so month 1 day 1;
            // j_d 31 is month 1 day 31 and j_d 32 is month 2 day 1.
            if (g_d_no > 79) {
                int j_d = g_d_no - 79;
                if (j_d <= 186) {
                    // The first six Jalali months have 31 days
                    if (j_d % 31 != 0) {
                        month = j_d / 31 + 1;
                        day = j_d % 31;
                    } else {
                        month = j_d / 31;
                        day = 31;
                    }
                    year = g_y - 621;
                    return;
                }
                // 265 is 79 + 186, so j_d counts days into the 30-day months: day of year 266
                // gives month 7 day 1, and j_d 30 gives month 7 day 30.
                j_d = g_d_no - 265;
                if (j_d % 30 != 0) {
                    month = j_d / 30 + 7;
                    day = j_d % 30;
                } else {
                    month = j_d / 30 + 6;
                    day = 30;
                }
                year = g_y - 621;
                return;
            }
            // Before Farvardin 1 the date still belongs to the previous Jalali year
            int j_d = g_d_no + (g_y > 1996 && yearMod == 1 ? 11 : 10);
            if (j_d % 30 != 0) {
                month = j_d / 30 + 10;
                day = j_d % 30;
            } else {
                month = j_d / 30 + 9;
                day = 30;
            }
            year = g_y - 622;
            return;
        }
        int g_d_no = gdm_leap[g_m] + g_d;
        // Days of the Gregorian year that come before Farvardin 1
        int farvardinStart = 79;
        // Before 1996 the start is one day later, so day of year 80 gives j_d 90 below, which is
        // month 12 day 30 of the previous year.
        if (g_y < 1996) {
            farvardinStart = 80;
        }
        if (g_d_no > farvardinStart) {
            int j_d = g_d_no - farvardinStart;
            if (j_d <= 186) {
                if (j_d % 31 != 0) {
                    month = j_d / 31 + 1;
                    day = j_d % 31;
                } else {
                    month = j_d / 31;
                    day = 31;
                }
                year = g_y - 621;
                return;
            }
            // Same as subtracting farvardinStart + 186, matching the 265 used above when the start
            // is 79.
            j_d -= 186;
            if (j_d % 30 != 0) {
                month = j_d / 30 + 7;
                day = j_d % 30;
            } else {
                month = j_d / 30 + 6;
                day = 30;
            }
            year = g_y - 621;
            return;
        }
        int j_d = g_d_no + 10;
        if (j_d % 30 != 0) {
            month = j_d / 30 + 10;
            day = j_d % 30;
        } else {
            month = j_d / 30 + 9;
            day = 30;
        }
        year = g_y - 622;
    }

    public String formatDate() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(day));
        sb.append(" ");
        sb.append(getMonthName());
        sb.append(" ");
        sb.append(String.valueOf(year));
        sb.append(" ");
        // The localized AndroidFid string sits between the date and the time. Day and year are not
        // padded.
        sb.append(LocaleController.getString("AndroidFid", R.string.AndroidFid));
        sb.append(" ");
        sb.append(getTimeString());
        return sb.toString();
    }

    public String getMonthName() {
        switch (month) {
            case 1: return "\u0641\u0631\u0648\u0631\u062f\u064a\u0646";
            case 2: return "\u0627\u0631\u062f\u064a\u0628\u0647\u0634\u062a";
            case 3: return "\u062e\u0631\u062f\u0627\u062f";
            case 4: return "\u062a\u064a\u0631";
            case 5: return "\u0645\u0631\u062f\u0627\u062f";
            case 6: return "\u0634\u0647\u0631\u064a\u0648\u0631";
            case 7: return "\u0645\u0647\u0631";
            case 8: return "\u0622\u0628\u0627\u0646";
            case 9: return "\u0622\u0630\u0631";
            case 10: return "\u062f\u064a";
            case 11: return "\u0628\u0647\u0645\u0646";
            case 12: return "\u0627\u0633\u0641\u0646\u062f";
        }
        // Any month outside 1 to 12 gives an empty name.
        return "";
    }

    public String getTimeString() {
        ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getBoolean("enable24HourFormat", false);
        // HOUR_OF_DAY runs from 0 to 23 and each part is padded to two digits, so 9:05 in the
        // morning prints as 09:05.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        StringBuilder sb = new StringBuilder();
        sb.append(hour < 10 ? "0" + hour : hour);
        sb.append(":");
        sb.append(minute < 10 ? "0" + minute : minute);
        return sb.toString();
    }

    @Override
    public String toString() {
        return formatDate();
    }
}
