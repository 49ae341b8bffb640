/*
 * Time and manifest helpers: maps an instant to a numbered part of the day, formats an
 * epoch-millisecond string, and reads boolean meta-data from the app's manifest.
 */
package cn.jalvovio.core.lib.scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jalvovio.core.lib.MiaoCoreApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static Integer getTimeSlot(Long time) {
        // Both null and 0 stand for "now". A real timestamp of exactly the epoch can't be passed.
        if (time == null || time == 0L) {
            time = System.currentTimeMillis();
        }
        Date date = new Date(time);
        // getHours uses the device's default time zone, so the same instant can fall in different
        // slots on different devices.
        Integer hours = date.getHours();
        Integer timeSlot = null;
        // Hours 0 to 23 fall into seven ranges. For example, 14:30 falls in 13 to 16, giving 4,
        // and 02:00 falls in the wrap-around range, giving 7. Every hour matches one branch, so
        // the result is never null.
        if (hours >= 4 && hours < 8) {
            timeSlot = 1;
        } else if (hours >= 8 && hours < 11) {
            timeSlot = 2;
        } else if (hours >= 11 && hours < 13) {
            timeSlot = 3;
        } else if (hours >= 13 && hours < 16) {
            timeSlot = 4;
        } else if (hours >= 16 && hours < 18) {
            timeSlot = 5;
        } else if (hours >= 18 && hours < 22) {
            timeSlot = 6;
        } else if (hours >= 22 || hours < 4) {
            timeSlot = 7;
        }
        return timeSlot;
    }

    public static String formatDate(String time, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // The string must hold decimal epoch milliseconds, or parseLong throws
        // NumberFormatException.
        Long times = Long.parseLong(time);
        String date = formatter.format(new java.sql.Date(times));
        return date;
    }

    public static boolean isMiaoReal() {
        return getMetaBoolean("MIAO_REAL");
    }

    /**
     * A missing key returns false, as Bundle.getBoolean defaults to. A null context, or an app
     * with no meta-data at all (the null metaData throws and is caught), returns true.
     */
    public static boolean getMetaBoolean(String key) {
        // get pkg info
        try {
            if (MiaoCoreApplication.getContext() != null) {
                ApplicationInfo pkgInfo = MiaoCoreApplication.getContext().getPackageManager().getApplicationInfo(MiaoCoreApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
                return pkgInfo.metaData.getBoolean(key);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return true;
    }
}
