/*
 * Shows a calendar-style date dialog inside a dialog fragment and hands the chosen day to a
 * callback as a yyyy-MM-dd string. The caller passes the starting date and optional lower and
 * upper bounds, all in that same format. When the fragment is shown, createDialog builds the
 * platform DatePickerDialog and limits its range. Its date-set handler then clamps the picked date
 * again before formatting it. One static formatter does all parsing and formatting.
 */
package com.minofen.insurance.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerUtil {
    /**
     * Pattern shared by the starting date, both bounds and the string passed to the listener.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void showDatePicker(final Context context, String syddate, String minDate, String maxDate
            , FragmentManager fragmentManager, final OnDateSet listener) {
        final ZADialogFragment datePickerDialogFragment = new ZADialogFragment();
        datePickerDialogFragment.setListener(new ZADialogFragment.ZADiaogFragmentInterfaceV2() {
            @Override
            public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
            }

            @Override
            public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                return null;
            }

            @Override
            public Dialog createDialog(Bundle savedInstanceState) {
                // Begins at the current moment; if syddate is null or does not parse, the
                // exception is swallowed and the picker opens on today.
                final Calendar c = Calendar.getInstance();
                try {
                    c.setTime(dateFormat.parse(syddate));
                } catch (Throwable e) {
                }
                DatePickerDialog picker = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Only year, month and day are replaced, so the time of day left
                                // in c (midnight of the parsed date, or now) is kept for the
                                // comparisons below.
                                c.set(year, monthOfYear, dayOfMonth);
                                try {
                                    // Clamp the picked date to today and to the optional min/max bounds
                                    Calendar now = Calendar.getInstance();
                                    // A day later than the current moment is pulled back to now,
                                    // so a future day comes out only if minDate is itself in the
                                    // future and the next check raises it.
                                    if(c.after(now)){
                                        c.setTime(now.getTime());
                                    }
                                    if(!StringUtils.isEmpty(minDate)){
                                        now.setTime(dateFormat.parse(minDate));
                                        if(c.before(now)){
                                            c.setTime(now.getTime());
                                        }
                                    }
									if(!StringUtils.isEmpty(maxDate)){
										now.setTime(dateFormat.parse(maxDate));
										// The bound parses to midnight plus one second. A pick on
										// the max day at 15:00 is moved to 00:00:01 of that same
										// day, so the formatted string is unchanged. Only later
										// days are really changed.
										now.set(Calendar.SECOND,1);
										if(c.after(now)){
											c.setTime(now.getTime());
										}
									}
                                    // The listener may be null; the clamping still runs but
                                    // nothing is reported.
                                    if (listener != null)
                                        listener.onDateSet(dateFormat.format(c.getTime()));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DATE));
                try {
                    Calendar limit = Calendar.getInstance();
                    // Uses the calendar view instead of the spinners.
                    picker.getDatePicker().setSpinnersShown(false);
                    picker.getDatePicker().setCalendarViewShown(true);
                    if (!StringUtils.isEmpty(minDate)) {
                        limit.setTime(dateFormat.parse(minDate));
                        picker.getDatePicker().setMinDate(limit.getTimeInMillis());
                    }
                    if (!StringUtils.isEmpty(maxDate)) {
                        limit.setTime(dateFormat.parse(maxDate));
                        // The one-second offset keeps the max day's midnight inside the allowed
                        // range. It matches the check in onDateSet.
                        limit.set(Calendar.SECOND, 1);
                        picker.getDatePicker().setMaxDate(limit.getTimeInMillis());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return picker;
            }
        });
        // The fragment calls createDialog itself when it is shown under this tag.
        datePickerDialogFragment.show(fragmentManager, "datePicker");
    }

    /**
     * Receives the clamped date as yyyy-MM-dd.
     */
    public interface OnDateSet {
        void onDateSet(String result);
    }
}
