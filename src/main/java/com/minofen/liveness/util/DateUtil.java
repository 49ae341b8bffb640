/*
 * Formats the current moment as year-month-day in the default time zone.
 */
package com.minofen.liveness.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
    public static String getDate()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }
}
