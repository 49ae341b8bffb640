package com.minofen.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 倒计时与消息时间的显示文字。
 */
public class CountdownUtils {

    /**
     * 距截止时刻（毫秒）的剩余时间，如 "1天02:03:04"，不足一天为 "02:03:04"；已到或已过截止时刻为空串。
     */
    public static String formatCountdown(long deadline) {
        HashMap<String, String> parts = DateTimeUtils.getCountdownParts(deadline, null);
        if (parts == null) {
            return "";
        }
        String time = parts.get("h1") + parts.get("h2") + ":" + parts.get("m1") + parts.get("m2") + ":"
                + parts.get("s1") + parts.get("s2");
        return "0".equals(parts.get("day")) ? time : parts.get("day") + "天" + time;
    }

    /**
     * 距到期时间（yyyy-MM-dd HH:mm:ss）的剩余时间，同待办消息的到期显示。
     */
    public static String formatCountdown(String expireTime) {
        return DateTimeUtil.formatCountdownRemaining(expireTime);
    }

    public static String formatExpireTime(String expireTime) {
        return DateTimeUtil.formatCountdownRemaining(expireTime);
    }

    /**
     * 消息时间（yyyy-MM-dd HH:mm:ss）的相对显示，如几分钟前。
     */
    public static String formatMsgTime(String msgTime) {
        return DateTimeUtils.formatRelativeTime(msgTime);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 从 start 到 end（毫秒）的整天数，不足一天不计。
     */
    public static int daysBetween(long end, long start) {
        return DateTimeUtil.daysFloor(end, start);
    }
}
