package com.minofen.appbasemodule.ui.widget.ZACalendarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomCalendarViewTest {

    /** One text cell per day of the month. */
    private static class MonthAdapter extends CalendarBaseAdapter {
        private final Context context;
        private final int days;

        MonthAdapter(Context context, int days) {
            this.context = context;
            this.days = days;
        }

        @Override public int getCount() { return days; }
        @Override public CalendarItem getItem(int position) { return new CalendarItem(); }
        @Override public int getItemViewType(int position) { return 1; }
        @Override public int getItemViewTypeCount() { return 1; }
        @Override public boolean getBool() { return false; }

        @Override
        public View getView(int position, View convertView, int type) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(context);
            view.setText(String.valueOf(position + 1));
            return view;
        }
    }

    private int columnOf(CustomCalendarView view, int child) {
        int pitch = view.getMeasuredWidth() / 7;
        View cell = view.getChildAt(child);
        return (cell.getLeft() + cell.getWidth() / 2) / pitch;
    }

    @Test
    public void theFirstOfTheMonthSitsUnderItsWeekdayWithMondayFirst() {
        Context context = ApplicationProvider.getApplicationContext();
        CustomCalendarView view = new CustomCalendarView(context);
        view.setYear(2024);
        view.setMouth(2);
        view.setAdapter(new MonthAdapter(context, DateUtil.getMonthDays(2024, 2)));
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Seven weekday headers, then the 29 days of February 2024, which begins on a Thursday.
        assertEquals(7 + 29, view.getChildCount());
        assertEquals(3, columnOf(view, 7));
        assertEquals(6, columnOf(view, 7 + 3));
        // A month that begins on a Sunday (September 2024) starts in the last column.
        view.setMouth(9);
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertEquals(6, columnOf(view, 7));
    }

    /** The last week's row is as tall as its tallest day, so that day is not cut off. */
    @Test
    public void aTallDayInTheLastWeekFitsInTheMeasuredHeight() {
        final Context context = ApplicationProvider.getApplicationContext();
        final int days = DateUtil.getMonthDays(2024, 2);
        CustomCalendarView view = new CustomCalendarView(context);
        view.setYear(2024);
        view.setMouth(2);
        view.setAdapter(new MonthAdapter(context, days) {
            @Override
            public View getView(int position, View convertView, int type) {
                TextView cell = (TextView) super.getView(position, convertView, type);
                if (position == days - 1) {
                    cell.setMinHeight(300);
                }
                return cell;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        View lastDay = view.getChildAt(view.getChildCount() - 1);
        assertTrue(lastDay.getBottom() <= view.getMeasuredHeight());
    }
}
