/*
 * Builds a short age label (years, months, or day of life under one month) from a birth date
 * string, measured against the device's current date.
 */
package com.minofen.insurance.homepage.baby.presenter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BabyAgeUtils {

    public static String formatAge(String birth) {
        String[] birthDays = birth.split("-");
        // Fewer than three dash-separated parts yields an empty label; non-numeric parts make
        // Integer.valueOf throw NumberFormatException.
        if (birthDays.length < 3) {
            return "";
        }
        // Calendar months are zero-based, the birth string is one-based
        Calendar calendarBirth = new GregorianCalendar(Integer.valueOf(birthDays[0]),
            Integer.valueOf(birthDays[1]) - 1, Integer.valueOf(birthDays[2]));
        Calendar calendar = Calendar.getInstance();
        int ageDays = calendar.get(Calendar.DAY_OF_MONTH) - calendarBirth.get(Calendar.DAY_OF_MONTH);
        int ageMonth = calendar.get(Calendar.MONTH) - calendarBirth.get(Calendar.MONTH);
        int ageYear = calendar.get(Calendar.YEAR) - calendarBirth.get(Calendar.YEAR);

        // Borrows a month using the length of the month before today: born on the 31st, today the
        // 5th, previous month of 29 days gives -26 + 29 = 3 days.
        if (ageDays < 0) {
            ageMonth -= 1;
            calendar.add(Calendar.MONTH, -1);
            ageDays += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // Borrows a year the same way, e.g. -10 months becomes 2.
        if (ageMonth < 0) {
            ageMonth = (ageMonth + 12) % 12;
            ageYear--;
        }

        StringBuffer stringBuffer = new StringBuffer();

        if (ageYear > 0) {
            stringBuffer.append(ageYear + "岁");
        }
        if (ageMonth > 0) {
            stringBuffer.append(ageMonth + "个月");
        }
        // The day count is one-based, so the birth day itself is day 1.
        if (ageYear < 1 && ageMonth < 1 && ageDays > 0) {
            stringBuffer.append("出生第" + (ageDays + 1) + "天");
        }
        if (ageYear == 0 && ageMonth == 0 && ageDays == 0) {
            stringBuffer.append("出生第" + 1 + "天");
        }

        return String.valueOf(stringBuffer);
    }
}
