package com.minofen.base.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算，格式化与解析按 DateUtils2 的规则；一天的起止以本地时区计。
 */
public class DateUtils extends DateUtils2 {

    private static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    public static Date addYears(Date date, int amount) {
        return add(date, Calendar.YEAR, amount);
    }

    /** 按年偏移 */
    public static Date offsetDate(Date date, int years) {
        return addYears(date, years);
    }

    public static Date previousDay(Date date) {
        return add(date, Calendar.DAY_OF_MONTH, -1);
    }

    public static Date getNextDay(Date date) {
        return add(date, Calendar.DAY_OF_MONTH, 1);
    }

    /** 几号（1 起） */
    public static int getDay(Date date) {
        return getDayOfMonth(date);
    }

    /** 当天 00:00:00.000 的毫秒时间 */
    public static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 当天 23:59:59.999 的毫秒时间 */
    public static long endOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(date));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static long getDayStart(Date date) {
        return startOfDay(date);
    }

    public static long getStartOfDay(Date date) {
        return startOfDay(date);
    }

    public static long getDayEnd(Date date) {
        return endOfDay(date);
    }

    public static long getEndOfDay(Date date) {
        return endOfDay(date);
    }
}
