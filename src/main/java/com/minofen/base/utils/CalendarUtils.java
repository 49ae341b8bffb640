/*
 * Writes an event and one reminder into a calendar through the Android calendar content provider,
 * creating a calendar first when none exists. addEvent gets the calendar id from getCalendarId,
 * which queries the calendars table and, if that table is empty, inserts a calendar built from the
 * static account fields and queries again. The event row goes in next, and the id parsed from its
 * returned Uri links the reminder row. Each method first lets PatchProxy.proxy return a redirected
 * result instead of running its body.
 */
package com.minofen.base.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.TimeZone;

public class CalendarUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Provider Uris for the three tables used; calendarsUri serves both the lookup and the insert.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Values for the calendar that insertCalendar creates; accountName doubles as its owner
     * account and as a sync-adapter query parameter.
     */
    private static String calendarName = "示例日历";
    private static String accountName = "com.example.calendar";
    private static String accountType = "com.example.calendar";
    private static String calendarDisplayName = "示例日历";

    /**
     * -1 means both the lookup and the creation failed; after a successful insert the second query
     * finds the new row.
     */
    private static int getCalendarId(Context cx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cx}, null, changeQuickRedirect, true, 501, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int id = queryCalendarId(cx);
        if (id >= 0) {
            return id;
        }
        return insertCalendar(cx) >= 0 ? queryCalendarId(cx) : -1;
    }

    private static int queryCalendarId(Context cx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cx}, null, changeQuickRedirect, true, 502, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Cursor cursor = cx.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // The first row's _id is taken whichever account owns it, so any existing calendar is
            // reused; an empty table gives -1, which makes getCalendarId insert one.
            if (cursor.getCount() <= 0) {
                return -1;
            }
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex("_id"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static long insertCalendar(Context cx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cx}, null, changeQuickRedirect, true, 503, new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put("name", calendarName);
        value.put("account_name", accountName);
        value.put("account_type", accountType);
        value.put("calendar_displayName", calendarDisplayName);
        value.put("visible", Integer.valueOf(1));
        value.put("calendar_color", Integer.valueOf(Color.BLUE));
        value.put("calendar_access_level", Integer.valueOf(700));
        value.put("sync_events", Integer.valueOf(1));
        value.put("calendar_timezone", timeZone.getID());
        value.put("ownerAccount", accountName);
        value.put("canOrganizerRespond", Integer.valueOf(0));

        // The query parameters mark the insert as made by the sync adapter for this account, which
        // the calendar provider requires before it accepts a new calendar row.
        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri
                .buildUpon()
                .appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter("account_name", accountName)
                .appendQueryParameter("account_type", accountType)
                .build();

        Uri cal_uri = cx.getContentResolver().insert(calendarUri, value);
        // A null Uri means the insert was refused and maps to -1; otherwise parseId reads the
        // trailing numeric id.
        return cal_uri == null ? -1 : ContentUris.parseId(cal_uri);
    }

    /**
     * DTStart and DTEnd are epoch milliseconds, and minuteAdvance is how many minutes before the
     * start the reminder fires. Returns true only when both rows were inserted; a false from the
     * reminder step still leaves the event in the calendar. Calendar read and write permissions
     * must already be held, as nothing here checks them.
     */
    public static boolean addEvent(Context cx, String title, String description, long DTStart, long DTEnd, int minuteAdvance, String address) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cx, title, description, Long.valueOf(DTStart), Long.valueOf(DTEnd), Integer.valueOf(minuteAdvance), address}, null, changeQuickRedirect, true, 504, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (cx == null) {
            return false;
        }

        int calId = getCalendarId(cx);
        if (calId < 0) {
            return false;
        }

        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        event.put("calendar_id", Integer.valueOf(calId));
        event.put("dtstart", Long.valueOf(DTStart));
        event.put("dtend", Long.valueOf(DTEnd));
        event.put("eventLocation", address);
        event.put("hasAlarm", 1);
        event.put("eventTimezone", "Asia/Shanghai");

        Uri newEvent = cx.getContentResolver().insert(Uri.parse(eventsUri), event);
        if (newEvent == null) {
            return false;
        }

        ContentValues values = new ContentValues();
        // The reminder can only be written after the event, because its event_id comes from the
        // Uri the event insert returned.
        values.put("event_id", Long.valueOf(ContentUris.parseId(newEvent)));
        values.put("minutes", Integer.valueOf(minuteAdvance));
        values.put("method", Integer.valueOf(1));

        Uri uri = cx.getContentResolver().insert(Uri.parse(remindersUri), values);
        return uri != null;
    }
}
