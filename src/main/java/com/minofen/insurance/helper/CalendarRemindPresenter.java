/*
 * Turns reminder records fetched from the home-message provider into device calendar events for a
 * logged-in user. fetchCalendarReminders requests the list with request code 13 and the result
 * comes back in onDataBack. Each reminder that CalendarUtil adds successfully is then deleted on
 * the server under request code 7, and replies to that deletion are received and ignored.
 */
package com.minofen.insurance.helper;

import android.content.Context;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CalendarUtil;
import com.minofen.insurance.data.homemsg.CalenderRemindInfo;
import com.minofen.insurance.data.homemsg.CalenderRemindResponse;
import com.minofen.insurance.provider.HomeMessageProvider;
import com.minofen.user.manager.UserManager;

import java.util.List;

public class CalendarRemindPresenter implements DataCallback {
    Context context;
    HomeMessageProvider dataProvider;
    /**
     * 1 * 60 * 60 * 1000 = 3,600,000; it is added to reminderTime to form the second time argument
     * passed to addCalendarEvent.
     */
    long reminderIntervalMillis = 1 * 60 * 60 * 1000;

    public CalendarRemindPresenter(Context context) {
        this.context = context;
        dataProvider = new HomeMessageProvider();
    }

    public void fetchCalendarReminders() {
        if (UserManager.getInstance().isLoggedIn()) {
            // Skipped when no user is logged in, in which case no callback follows.
            dataProvider.loadCalendarReminders(HomeMessageProvider.requestCode13, this);
        }
    }

    @Override
    public void onDataBack(int i, Object o) {
        if (i == HomeMessageProvider.requestCode13) {
            if (o != null) {
                CalenderRemindResponse response = (CalenderRemindResponse) o;
                List<CalenderRemindInfo> reminders = response.data;
                if (reminders != null && reminders.size() != 0) {
                    for (CalenderRemindInfo reminder : reminders) {
                        // Only reminders for which addCalendarEvent returns true are deleted on
                        // the server, so a failed insert leaves that record in place.
                        if (CalendarUtil.addCalendarEvent(context, reminder.reminderTitle, reminder.reminderUrl, reminder.reminderTime, reminder.reminderTime + reminderIntervalMillis, 0, "")) {
                            markReminderSynced(reminder.id);
                        }
                    }
                }
            }

        } else if (i == HomeMessageProvider.requestCode7) {
        }
    }

    void markReminderSynced(int id) {
        dataProvider.deleteReminder(HomeMessageProvider.requestCode7, id, this);
    }

    @Override
    public void onNoData(int i, ResponseBase responseBase) {
        if (i == HomeMessageProvider.requestCode7) {
            // nothing to do.
        }
    }
}
