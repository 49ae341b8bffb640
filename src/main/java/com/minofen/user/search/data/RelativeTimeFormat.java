/*
 * Turns two "yyyy-MM-dd HH:mm" strings into a short Chinese label for how long ago the event
 * happened, and falls back to the event string itself.
 */
package com.minofen.user.search.data;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeTimeFormat {

    /**
     * 返回事件时间相对当前时间的描述（刚刚、N小时前、N天前），不在范围内或解析失败时返回原事件时间，任一参数为空时返回空串
     */
    public static String formatRelativeTime(String eventTime, String currentTime) {
        String result = "";
        if (TextUtils.isEmpty(eventTime) || TextUtils.isEmpty(currentTime)) {
            return result;
        }
        // The event string is the default, so a parse failure or a gap outside the window returns
        // it unchanged.
        result = eventTime;

        new SimpleDateFormat("yyyy-MM-dd hh:mm");
        // Uses 24-hour HH; input that does not match makes parse throw, which the empty catch
        // swallows.
        DateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date currentTimeDate = dataFormat.parse(currentTime);
            Date eventTimeDate = dataFormat.parse(eventTime);
            if ((currentTimeDate.getYear() <= eventTimeDate.getYear())
                    && (currentTimeDate.getMonth() <= eventTimeDate.getMonth())
                    && (currentTimeDate.getDate() - eventTimeDate.getDate() <= 7)
                    ) {

                if (currentTimeDate.getTime() - eventTimeDate.getTime() < 60L * 60 * 1000) {
                    result = "刚刚";
                } else {
                    long gap = currentTimeDate.getTime() - eventTimeDate.getTime();
                    if (gap < 24L * 60 * 60 * 1000) {
                        // Integer division truncates, so 5h59m gives "5小时前".
                        result = gap / (60 * 60 * 1000) + "小时前";
                    } else {
                        // Days come from the day-of-month difference, not elapsed time: day 5 at
                        // 08:00 against day 3 at 20:00 gives "2天前" after 36 hours.
                        result = (currentTimeDate.getDate() - eventTimeDate.getDate()) + "天前";
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
}
