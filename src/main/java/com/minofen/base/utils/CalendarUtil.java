/*
 * Adds events with an alert reminder to the device calendar through the calendar content provider.
 * addCalendarEvent first resolves a calendar id by taking the first calendar row; only when none
 * exists does it create a local calendar as a sync adapter and query again. It then inserts the
 * event and, using the new event id, inserts its reminder. The resolver calls are not wrapped in
 * try blocks, so a SecurityException from missing calendar permissions reaches the caller.
 */
package com.minofen.base.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import java.util.TimeZone;

/**
 * 日历工具
 *
 */
public class CalendarUtil {

    /**
     * These are the provider's calendar, event and reminder table URIs, written out as strings
     * instead of taken from the CalendarContract constants.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    private static String calendarName = "示例应用";
    private static String accountName = "com.example.app";
    private static String accountType = "com.example.app";
    private static String calendarDisplayName = "示例应用";

    /**
     * Returns -1 when no calendar exists and creation fails. The second query takes whichever
     * calendar comes first, which is not necessarily the one just created.
     */
    private static int getOrCreateCalendarId(Context context) {
        int calendarId = queryCalendarId(context);
        if (calendarId < 0) {
            long dummy = createLocalCalendar(context);
            if (dummy >= 0) {
                calendarId = queryCalendarId(context);
            } else {
                calendarId = -1;
            }
        }
        return calendarId;
    }

    public static boolean addCalendarEvent(
            Context context,
            String calTitle,
            String calDescription,
            long beginTime,
            long endTime,
            int minutes,
            String location) {
        if (context == null) {
            return false;
        }

        // Stays 1 only if both the event and its reminder are inserted.
        int isSuccess = 1;
        int calId = getOrCreateCalendarId(context);//获取日历id
        if (calId < 0) {
            return false;
        }

        //添加日历事件
        ContentValues event = new ContentValues();
        event.put("title", calTitle);
        event.put("description", calDescription);
        event.put("calendar_id", calId);
        event.put(Events.DTSTART, beginTime);
        event.put(Events.DTEND, endTime);
        event.put(Events.EVENT_LOCATION, location);
        // HAS_ALARM is set before the reminder row exists. If the reminder insert fails, the event
        // stays in the calendar and the method returns false.
        event.put(Events.HAS_ALARM, 1); //设置有闹钟提醒
        // The time zone is fixed rather than taken from the device. beginTime and endTime are
        // epoch milliseconds, as DTSTART and DTEND require.
        event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");
        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event);
        if (newEvent == null)
            isSuccess = 0;// 添加日历事件失败
        else {
            //事件提醒的设定
            ContentValues values = new ContentValues();
            // parseId reads the trailing numeric segment of the returned event URI, which is the
            // event id the reminder has to reference.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // minutes sets how long before DTSTART the reminder fires; METHOD_ALERT requests an
            // alert rather than an email or SMS.
            values.put(CalendarContract.Reminders.MINUTES, minutes);// 提前minutes分钟提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(remindersUri), values);
            if (uri == null) {
                //添加闹钟提醒失败
                isSuccess = 0;
            }
        }
        return isSuccess != 0;
    }

    private static int queryCalendarId(Context context) {
        int calId = -1;

        Cursor userCursor = null;

        // Queries all calendars with no filter. A null cursor yields -1, and the cursor is closed
        // in the finally block.
        userCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);

        if (userCursor == null) {//查询返回空值
            return calId;
        }
        try {
            // Only the first row is used, whatever account it belongs to.
            if (userCursor.getCount() > 0) {//存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                calId = userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
        return calId;
    }

    /**
     * 创建日历
     *
     * @param context
     */
    private static long createLocalCalendar(Context context) {

        long calendarId = -1;

        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        //日历名
        value.put(CalendarContract.Calendars.NAME, calendarName);
        //账户名
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        //账户类型
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        //日历显示名（本地用户看到的）
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone
                .getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The provider lets only sync adapters insert calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER together with the matching account name and type.
        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(
                        CalendarContract.CALLER_IS_SYNCADAPTER,
                        "true")
                .appendQueryParameter(
                        CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                        accountType)
                .build();

        Uri resultUri = context.getContentResolver().insert(calendarUri, value);
        if (resultUri == null) {
            //添加日历失败
            calendarId = -1;
        } else {
            // The new row id is parsed from the returned URI; a null result means the provider
            // refused the insert.
            calendarId = ContentUris.parseId(resultUri);
        }

        return calendarId;
    }
}
