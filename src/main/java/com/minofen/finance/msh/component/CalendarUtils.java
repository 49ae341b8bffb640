/*
 * Reads the year, and the month with January as 1, from the current time or from a timestamp,
 * using the device's default time zone.
 */
package com.minofen.finance.msh.component;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {
    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * ts is in epoch milliseconds; the default time zone decides the year for instants near
     * midnight on 1 January.
     */
    public static int yearOf(long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(ts));
        return cal.get(Calendar.YEAR);
    }

    /**
     * 一般Android系统日历月份软件 1月是为0，要+1
     */
    public static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 一般Android系统日历月份软件 1月是为0，要+1
     */
    public static int monthOf(long ts) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(ts));
        return cal.get(Calendar.MONTH) + 1;
    }
}
