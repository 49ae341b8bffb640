/*
 * Date helpers for a month-view calendar grid, built on java.util.Calendar in the default time
 * zone. getCalendarDays combines getFirstDayOfMonth, getDayOfWeek, getDaysInMonth and addDays to
 * lay a month out as 42 cells in six Sunday-first weeks, padded with days of the neighbouring
 * months. getDayOfWeek and getMonth return zero-based values that index weekdayNames and
 * monthNames directly. Each method first lets PatchProxy.proxy return a redirected result instead
 * of running its body.
 */
package com.minofen.base.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

    /**
     * Shared by every formatDate call; yields zero-padded year-month-day text in the default time
     * zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static ChangeQuickRedirect changeQuickRedirect;

    // weekday字符串
    public static String[] weekdayNames = {
            "日",
            "一",
            "二",
            "三",
            "四",
            "五",
            "六"
    };
    /**
     * Indexed by getMonth, which returns 0 for the first month, so monthNames[getMonth(d)] needs
     * no offset.
     */
    public static String[] monthNames = {
            "一月",
            "二月",
            "三月",
            "四月",
            "五月",
            "六月",
            "七月",
            "八月",
            "九月",
            "十月",
            "十一月",
            "十二月"
    };

    public static int getDayOfWeek(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 506, new Class[]{Date.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 gives 0..6,
        // which is both the index into weekdayNames and the number of leading cells in
        // getCalendarDays.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String formatDate(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 507, new Class[]{Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dateFormat.format(date);
    }

    //字符串转Date
    public static Date parseDate(String str) {
        // Null or blank text and any text that Date(String) rejects all return the current time,
        // so callers never get null but cannot tell a failed parse from a real one. Hyphens are
        // swapped for slashes before the text is parsed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 508, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        if (TextUtils.isEmpty(str)) {
            return new Date();
        }
        str = str.replace("-", "/");

        try {
            return new Date(str);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static int getYear(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 509, new Class[]{Date.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 510, new Class[]{Date.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH);
    }

    public static int getDayOfMonth(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 511, new Class[]{Date.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    // 添加日期
    public static Date addDays(Date date, int amount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date, Integer.valueOf(amount)}, null, changeQuickRedirect, true, 512, new Class[]{Date.class, Integer.TYPE}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, amount);
        return c.getTime();
    }

    public static Date addMonths(Date date, int amount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date, Integer.valueOf(amount)}, null, changeQuickRedirect, true, 513, new Class[]{Date.class, Integer.TYPE}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add clamps the day when the target month is shorter, so the last day of a
        // 31-day month plus one month lands on the last day of the target month.
        c.add(Calendar.MONTH, amount);
        return c.getTime();
    }

    public static Date getFirstDayOfMonth(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 515, new Class[]{Date.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Only the day field changes, so the hour and minutes of the input carry into the result
        // and into every cell that getCalendarDays derives from it.
        int day = c.getActualMinimum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    public static int getDaysInMonth(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 519, new Class[]{Date.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // 返回一个arraylist，arraylist里放的是Date对象
    public static ArrayList<Date> getCalendarDays(Date month) {
        // The result always has 42 entries: f leading days, n days of the month and 42 - f - n
        // trailing days; f is at most 6 and n at most 31, so the trailing count never drops below
        // 5. For a 31-day month starting on a Wednesday, f = 3, and 8 days of the next month close
        // the grid.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{month}, null, changeQuickRedirect, true, 520, new Class[]{Date.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<Date> cells = new ArrayList<Date>();
        Date iter;

        {
            // 在前面部分补出几个上个月的日期，一共补firstDayOfWeek这么多个.
            Date date = getFirstDayOfMonth(month);
            int firstDayOfWeek = getDayOfWeek(date);
            for (int i = 0; i < firstDayOfWeek; i++) {
                date = DateUtils2.addDays(date, -1);
                // Inserting at index 0 while stepping backwards keeps the leading days in
                // ascending order, with the day just before the first ending up last among them.
                cells.add(0, date);
            }
        }

        {
            // 计算本月的日期
            iter = getFirstDayOfMonth(month);
            for (int day = 0; day < getDaysInMonth(month); day++) {
                cells.add(iter);
                // After this loop iter already points at the first day of the next month, which
                // the trailing block continues from.
                iter = addDays(iter, 1);
            }
        }

        {
            // 把这个日历所占的日期，把剩下的位置用下一个月的date补充
            int firstDayOfWeek = getDayOfWeek(getFirstDayOfMonth(month));
            for (int i = 0; i < (7 * 6 - firstDayOfWeek - getDaysInMonth(month)); i++) {
                cells.add(iter);
                iter = addDays(iter, 1);
            }
        }
        return cells;
    }

    // 两个日期是否是同一天
    public static boolean isSameDay(Date day, Date today) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{day, today}, null, changeQuickRedirect, true, 521, new Class[]{Date.class, Date.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Fields are compared in the default time zone, so two instants on the same local calendar
        // day match whatever their times.
        return getYear(day) == getYear(today)
                && getMonth(day) == getMonth(today)
                && getDayOfMonth(day) == getDayOfMonth(today);
    }
}
