package com.minofen.finance.financailpro.util;

import com.minofen.finance.financailpro.data.ProDetailBean;
import com.minofen.finance.financailpro.data.TimeObj;

import java.util.Locale;

/**
 * Splits a remaining time in milliseconds into days, hours, minutes, seconds and milliseconds for
 * the product countdown, and checks an entered amount against a product's limits.
 */
public class RemainTimeFormatter {
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A negative time counts as none left.
     */
    public static TimeObj formatRemainTime(long remainMillis) {
        TimeObj obj = new TimeObj();
        long rest = Math.max(0L, remainMillis);
        obj.rawValue = rest;
        obj.day = rest / DAY;
        rest %= DAY;
        obj.hour = rest / HOUR;
        rest %= HOUR;
        obj.minute = rest / MINUTE;
        rest %= MINUTE;
        obj.second = rest / SECOND;
        obj.milliSecond = rest % SECOND;
        return obj;
    }

    public static TimeObj fromRawValue(long rawValue) {
        return formatRemainTime(rawValue);
    }

    /**
     * For example 1 h 2 min 3 s gives "01:02:03".
     */
    public static String formatRemain(TimeObj time) {
        if (time == null) {
            return "00:00:00";
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", time.day * 24 + time.hour, time.minute, time.second);
    }

    public static boolean isFinished(TimeObj time) {
        return time == null || time.rawValue <= 0;
    }

    /**
     * The amount is entered in yuan, the product's limits are in fen: it must be at least the
     * minimum purchase and at most the remaining amount.
     */
    public static boolean isAllowed(ProDetailBean.Info info, int amount) {
        if (info == null) {
            return false;
        }
        long fen = amount * 100L;
        return fen >= info.minBuyAmt && fen <= info.remainAmt;
    }
}
