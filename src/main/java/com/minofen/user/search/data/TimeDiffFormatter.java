/*
 * Turns an event time into a short relative label measured against a server time, with both given
 * as "yyyy-MM-dd HH:mm" text. It returns the event text unchanged for older events, "刚刚" for under
 * an hour, whole hours for under a day, and a day count otherwise. Missing or unparsable input
 * gives an empty string.
 */
package com.minofen.user.search.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeDiffFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TimeDiffFormatter() {
    }

    public static String formatRelativeTime(String eventTime, String serverTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventTime, serverTime}, (Object)null, changeQuickRedirect, true, 18684, new Class[]{String.class, String.class}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else if(!TextUtils.isEmpty(eventTime) && !TextUtils.isEmpty(serverTime)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
            // The formatter is created on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared between callers.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            try {
                Date serverDate = formatter.parse(serverTime);
                Date date = formatter.parse(eventTime);
                // Year and month come from the deprecated Date getters in the default time zone. A
                // later server year or month returns the event text unchanged.
                if(serverDate.getYear() > date.getYear() || serverDate.getMonth() > date.getMonth()) {
                    return eventTime;
                } else if(serverDate.getDate() - date.getDate() > 7) {
                    return eventTime;
                } else if(serverDate.getTime() - date.getTime() < 60L * 60L * 1000L) {
                    return "刚刚";
                } else {
                    // difference in milliseconds converted to whole hours
                    return serverDate.getTime() - date.getTime() < 86400000L?(serverDate.getTime() - date.getTime()) / (60L * 60L * 1000L) + "小时前":serverDate.getDate() - date.getDate() + "天前";
                }
            } catch (Exception e) {
                // A parse failure gives an empty label instead of passing the exception to the
                // caller.
                return "";
            }
        } else {
            return "";
        }
    }
}
