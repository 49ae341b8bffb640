/*
 * Turns a past "yyyy-MM-dd HH:mm" timestamp into a Chinese relative label measured against a
 * supplied current timestamp. It returns the past string unchanged when the current year or month
 * number is larger or the day-of-month gap exceeds 7, and returns an empty string for empty or
 * unparsable input.
 */
package com.minofen.user.search.data;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoFormatter {

    /**
     * 时间转换为多少天前
     */
    public static String formatRelativeTime(String time, String now) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(now)) {
            return "";
        }
        // Both strings must match this pattern. HH is the 24-hour field.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date pasDate;
        Date nowDate;
        try {
            nowDate = format.parse(now);
            pasDate = format.parse(time);
            int yearNow = nowDate.getYear();
            int monthNow = nowDate.getMonth();
            int yearPas = pasDate.getYear();
            int monthPas = pasDate.getMonth();
            //不在同年及同月时，返回原始时间
            if (yearNow > yearPas || monthNow > monthPas) {
                return time;
            }
            //时间差
            long differValue = nowDate.getTime() - pasDate.getTime();
            // This is a calendar day-of-month difference, not elapsed days; for 10th 23:00 to 11th
            // 00:30 it is 1.
            int days = nowDate.getDate() - pasDate.getDate();
            //大于1周的返回原始时间
            if (days > 7) {
                return time;
            }
            //小于1天，返回多少小时前
            if (differValue < 60 * 60 * 1000) {
                return "刚刚";
            }
            long dayHours = 24 * 60 * 60 * 1000;
            if (differValue < dayHours) {
                // Integer division truncates, so 90 minutes gives 1.
                long showHours = differValue / (60 * 60 * 1000);
                return showHours + "小时前";
            }
            //否则返回，多少天前格式
            return (nowDate.getDate() - pasDate.getDate()) + "天前";

        } catch (Exception e) {

        }
        // Reached only when parsing throws.
        return "";
    }
}
