/*
 * Shows a calendar-style date picker for yyyy-MM-dd strings and reports the picked date back in
 * the same format. The starting date comes from the given string, or the current date when that
 * string is empty. The min and max strings bound the selectable range. If any of the three strings
 * fails to parse, the dialog is never shown and a toast appears instead.
 */
package com.minofen.base.views.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.minofen.base.R;
import com.minofen.base.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {
    private final Context context;
    /**
     * Static and shared by every instance; parsing and formatting both use it, so input and output
     * keep one pattern.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    public DatePickerHelper(Context context) {
        this.context = context;
    }

    public void showDatePicker(String date, final String minDate, final String maxDate, final OnDateSelectedListener listener) {
        // The listener captures this Calendar, so the picked date is written into it and formatted
        // from it.
        final Calendar calendar = Calendar.getInstance();
        try{
            if (!TextUtils.isEmpty(date)) {
                calendar.setTime(DATE_FORMAT.parse(date));
            }

            DatePickerDialog dialog = new DatePickerDialog(
                    context,
                    R.style.Theme_AppCompat_Light_Dialog,
                    new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The month arrives zero-based, as Calendar.set expects, so month 0
                            // formats as 01.
                            calendar.set(year, month, dayOfMonth);
                            if (listener != null) {
                                listener.onDateSelected(DATE_FORMAT.format(calendar.getTime()));
                            }
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            // The bounds are parsed after the dialog is built, so a bad min or max string jumps to
            // the catch before show().
            setDatePickerRange(dialog, DATE_FORMAT.parse(minDate), DATE_FORMAT.parse(maxDate));

            dialog.show();
        }catch (ParseException e){
            ToastUtils.showToast("日期格式错误");
        }
    }

    private void setDatePickerRange(DatePickerDialog dialog, Date minDate, Date maxDate) {
        // Switches the picker from spinners to the calendar view, then bounds it by the
        // millisecond values of the parsed dates.
        dialog.getDatePicker().setSpinnersShown(false);
        dialog.getDatePicker().setCalendarViewShown(true);
        dialog.getDatePicker().setMinDate(minDate.getTime());
        dialog.getDatePicker().setMaxDate(maxDate.getTime());
        dialog.setTitle("");  // 移除默认标题
    }
}
