/*
 * Base for fragments that show the days on which a walking or running target was reached, as a
 * calendar that sits as the header above a list of days. A subclass sets the earliest date and the
 * work type, then passes its items to updateReachDaysData. That method feeds every item to the
 * calendar adapter, and only the items from the earliest date up to today to the list adapter.
 * Both adapters read the two shared lists directly. Calendar clicks are passed to
 * onCalendarChangeListener and taps on the network error view to onErrorViewClick.
 * updateReachDaysData and showNetworkError use views found in onViewCreated, so they must not be
 * called before that.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarBaseAdapter;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.CalendarItem;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.MyCalendarPackingView;
import com.minofen.insurance.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ReachTargetDaysFragmentBase extends FragmentBaseVersion200 implements View.OnClickListener{

    /**
     * These status codes are used by ReachDayItem, which starts as FAILED. They decide the
     * calendar circle and the list label and color.
     */
    public final static int REACH_STATUS_DOING = 1;
    public final static int REACH_STATUS_SUCCESS = 2;
    public final static int REACH_STATUS_FAILED = 3;

    /**
     * This format has the same zero-padded shape as composeDateString with "-". Because of that,
     * plain string compareTo orders the dates correctly in updateReachDaysData.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    ListView reachDaysList;
    LayoutInflater layoutInflater;
    TextView noRecordTextView;

    /**
     * Holds all items, and backs the calendar adapter.
     */
    public List<ReachDayItem> calendarDataList;
    /**
     * Holds only the items between the earliest day and today, and backs the list adapter.
     */
    public List<ReachDayItem> reachDataList;

    /**
     * The list adapter uses this value to pick the unit suffix: 1 gives "次" and any other value
     * gives "步".
     */
    int workType = 2; //默认是走步，1 是跑步

    ReachDaysCalendarAdapter daysCalenderAdapter;
    ReachDaysListAdapter daysListAdapter;
    Bitmap calendarCheckDrawable;

    String reachStatusOK, reachStatusFailed, reachStatusWorking;

    int currentYear, currentMonth;
    String earlistDay;

    ViewGroup reachViewOk, reachViewNetwrokError;

    MyCalendarPackingView calendarPackingView;

    public ReachTargetDaysFragmentBase(){
        super();

        // Both lists are created up front, so the adapters' getCount works before any data
        // arrives.
        this.calendarDataList = new ArrayList<ReachDayItem>();
        this.reachDataList = new ArrayList<ReachDayItem>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.reach_days_fragment_base);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reachview_networkerror) {
            onErrorViewClick();
        }
    }

    protected void setWorkType(int type) {
        workType = type;
    }

    protected void updateReachDaysData(List<ReachDayItem> datalist) { //such as walk, run
        // A null list clears both the calendar and the list.
        if (datalist == null) {
            calendarDataList.clear();
            reachDataList.clear();
        } else {
            // The calendar keeps the caller's own list object, so later changes the caller makes
            // to it will show once the adapter is notified.
            calendarDataList = datalist;
            reachDataList.clear();
            // If no earliest day is set, reachDataList stays empty and the "no record" text is
            // shown. Items passed in here need setDate to have been called, because getDate is
            // compared.
            if (!Utils.isEmpty(earlistDay)) {
                Date date = new Date();
                String dateNow = dateFormat.format(date);
                for (ReachDayItem item : datalist) {
                    // String comparison works only because month and day are zero-padded. For
                    // example, month 3 day 5 gives "-03-05", which sorts before "-03-15", whereas
                    // unpadded "-3-5" would sort after "-3-15".
                    if (item.getDate().compareTo(earlistDay) >= 0 && item.getDate().compareTo(dateNow) <= 0) {
                        reachDataList.add(item);
                    }
                }
            }
        }

        // Visibility is reset first and then adjusted by the check below.
        noRecordTextView.setVisibility(View.GONE);
        reachDaysList.setVisibility(View.VISIBLE);

        // The list stays visible even when no day was reached, because it hosts the calendar
        // header. In that case only its rows are cleared and the "no record" text appears.
        if (hasReachedItem(reachDataList)) {
            reachDaysList.setVisibility(View.VISIBLE);
        } else {
            reachDataList.clear();
            noRecordTextView.setVisibility(View.VISIBLE);
        }

        // The adapters exist only after onViewCreated, so before that only the lists are updated.
        if (daysCalenderAdapter != null) {
            daysCalenderAdapter.notifyDataSetChanged();
        }
        if (daysListAdapter != null) {
            daysListAdapter.notifyDataSetChanged();
        }
    }

    abstract void onCalendarChangeListener(int year, int month, int day);

    protected abstract void onErrorViewClick();

    private boolean hasReachedItem(List<ReachDayItem> datalist) {
        for (ReachDayItem item : datalist) {
            // A day counts as having a record if it succeeded, is still in progress, or has any
            // positive count, even when its status is FAILED.
            if (item.status == REACH_STATUS_SUCCESS || item.status == REACH_STATUS_DOING || item.times > 0) {
                return true;
            }
        }
        return false;
    }

    protected void setDateForCalendar(int year, int month) {
        if (calendarPackingView != null) {
            // This call is ignored before onViewCreated has created the calendar.
            calendarPackingView.setDefMonth(year, month);

        }
    }

    protected void setEarliestDate (String date) {
        this.earlistDay = date;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutInflater = getActivity().getLayoutInflater();
        reachStatusOK = getString(R.string.reach_day_status_ok);
        reachStatusFailed = getString(R.string.reach_day_status_failed);
        reachStatusWorking = getString(R.string.reach_day_status_working);

        // The view is inflated without a parent because it is added as a list header below, not
        // attached directly.
        View calendarView = layoutInflater.inflate(R.layout.cell_calendar_layout, null);
        MyCalendarPackingView _calendarView = (MyCalendarPackingView) calendarView.findViewById(R.id.calendar);
        _calendarView.setOnItmeClickListener(new MyCalendarPackingView.OnItmeClickListener() {
            @Override
            public void onClick(int year, int month, int days) {

                onCalendarChangeListener(year, month, days);
            }
        });

        daysCalenderAdapter = new ReachDaysCalendarAdapter();
        // This looks up the same id in the same header as _calendarView. The click listener and
        // the adapter therefore go to one calendar.
        calendarPackingView = (MyCalendarPackingView) calendarView.findViewById(R.id.calendar);
        calendarPackingView.setAdapter(daysCalenderAdapter);

        reachDaysList = (ListView) view.findViewById(R.id.reach_days_list);
        // The header is added before setAdapter. Older Android versions refuse addHeaderView once
        // an adapter is set.
        reachDaysList.addHeaderView(calendarView);
        daysListAdapter = new ReachDaysListAdapter();
        reachDaysList.setAdapter(daysListAdapter);


        // The check mark is decoded once and shared by every calendar cell when it draws.
        calendarCheckDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_check);
        noRecordTextView = (TextView) view.findViewById(R.id.no_sport_record);
        reachViewOk = (ViewGroup) view.findViewById(R.id.reachview_baseok);
        reachViewNetwrokError = (ViewGroup) view.findViewById(R.id.reachview_networkerror);
        reachViewNetwrokError.setOnClickListener(this);
    }

    /**
     * Switches between the normal content and the network error view, which is tapped to retry.
     */
    protected void showNetworkError(boolean error) {
        if (error) {
            reachViewOk.setVisibility(View.GONE);
            reachViewNetwrokError.setVisibility(View.VISIBLE);

        } else {
            reachViewOk.setVisibility(View.VISIBLE);
            reachViewNetwrokError.setVisibility(View.GONE);
        }
    }

    //===============utils function
    protected String composeDateString(int year, int month, int day) {
        return composeDateString(year, month, day, "-");
    }

    protected String composeDateString(int year, int month, int day, String split) {
        // Pads the month and the day to two digits and leaves the year as it is. For example, year
        // y, month 3, day 9 with "." gives "y.03.09".
        return year + split + (("" + month).length() == 1 ? "0" + month : month) + split + (("" + day).length() == 1 ? "0" + day : day);
    }

    protected class ReachDaysCalendarAdapter extends CalendarBaseAdapter {

        static final int VIEW_TYPE_NORMAL = 1;
        static final int VIEW_TYPE_REACHED = 2;

        public ReachDaysCalendarAdapter() {}

        @Override
        public int getCount() {
            return calendarDataList.size();
        }

        @Override
        public boolean getBool() {
            return false;
        }

        @Override
        public CalendarItem getItem(int position) {
            return calendarDataList.get(position);
        }


        @Override
        public int getItemViewType(int position) {

            // There is a single view type, so every convertView passed back is a
            // MyCalendarItemView and the cast below holds.
            return VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemViewTypeCount() {
            return 1;
        }


        @Override
        public View getView(int postion, View convertView, int type) {

            MyCalendarItemView view;
            if (convertView == null) {
                view = new MyCalendarItemView(ReachTargetDaysFragmentBase.this.getContext());
            } else {
                view = (MyCalendarItemView) convertView;
            }

            // The cast holds because calendarDataList holds only ReachDayItem objects.
            ReachDayItem item = (ReachDayItem) getItem(postion);

            view.setDay(item.day);
            // Only SUCCESS draws the circle and the check mark. DOING and FAILED draw plain white
            // text.
            if (item.status == REACH_STATUS_SUCCESS) {
                view.setReached(true);
            }
            else {
                view.setReached(false);
            }


            return view;
        }
    }

    protected class ReachDaysListAdapter extends BaseAdapter {
          @Override
        public int getCount() {
            return reachDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return reachDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // The row is inflated without a parent, and later calls reuse the same view.
                convertView = layoutInflater.inflate(R.layout.reach_days_list_item, null);
            }

            ReachDayItem item = (ReachDayItem) getItem(position);
            ((TextView)convertView.findViewById(R.id.reach_day_item_date)).setText(composeDateString(item.year, item.month, item.day, "."));

            TextView timeview = (TextView)convertView.findViewById(R.id.reach_day_item_work_time);
            if (workType == 1) {
                // The count is shown with a suffix chosen by workType, for example 12 with type 1
                // gives "12次".
                timeview.setText(item.times + "次");
            } else {
                timeview.setText(item.times + "步");
            }
            TextView levelview = (TextView)convertView.findViewById(R.id.reach_day_item_level);

            if (item.status == REACH_STATUS_FAILED) {
                levelview.setTextColor(getResources().getColor(R.color.dark));
                levelview.setText(reachStatusFailed);
            } else if (item.status == REACH_STATUS_SUCCESS) {
                levelview.setTextColor(getResources().getColor(R.color.green));
                levelview.setText(reachStatusOK);
            } else if (item.status == REACH_STATUS_DOING) {
                levelview.setTextColor(getResources().getColor(R.color.reach_days_status_working_color));
                levelview.setText(reachStatusWorking);
            }

            return convertView;
        }
    }

    class ReachDayItem extends CalendarItem {
        /**
         * The defaults mark a day with no data as failed with a count of zero, so hasReachedItem
         * does not count it.
         */
        public int status = REACH_STATUS_FAILED;
        public int times = 0;
        public String date;
        int year, month, day;

        public void setDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            // The date string is built in yyyy-MM-dd form to match dateFormat, for comparison in
            // updateReachDaysData. getDate returns null until this method has been called.
            date = composeDateString(year, month, day, "-");
        }

        public String getDate() {
            return date;
        }

    }

    /**
     * A square calendar cell that draws a two-digit day number. For reached days it also draws a
     * green circle and a check mark bitmap.
     */
    private class MyCalendarItemView extends View {
        int day;
        String dayStr;
        Paint paint, circlePaint;
        Rect textBound;
        PointF textStartPoint;
        PointF bitmapStartPoint;
        boolean isReached = false;

        public MyCalendarItemView(Context context) {
            super(context);
            init();
        }

        public MyCalendarItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public MyCalendarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSpecSize = getResources().getDimensionPixelSize(R.dimen.calendar_itemview_width);
            // Width and height are both set from the width dimension, whatever specs the parent
            // passes.
            setMeasuredDimension(widthSpecSize, widthSpecSize);
        }

        private void init() {

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint = new Paint();

            circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.calendar_circle_width));
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(getResources().getColor(R.color.green));

            paint.setColor(getResources().getColor(R.color.green));
            paint.setTypeface(Typeface.SANS_SERIF);
            paint.setTextSize(getResources().getDimension(R.dimen.calendar_text_size));
        }

        public void setDay(int d) {
            day = d;
            dayStr = "" + day;
            // Single-digit days are padded, so the text is always two characters, for example 7
            // becomes "07".
            if (dayStr.length() == 1) {
                dayStr = "0" + dayStr;
            }
            textBound = new Rect();
            paint.getTextBounds(dayStr, 0, dayStr.length(), textBound);
        }

        public void setReached(boolean isr) {
            isReached = isr;
            if (isReached) {
                paint.setColor(getResources().getColor(R.color.green));
            } else {
                // A day that was not reached is drawn in white. A reached day is drawn in green.
                paint.setColor(getResources().getColor(R.color.white));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (isReached) {
                // The radius is 2 pixels less than half the width, which keeps the stroked circle
                // inside the cell.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 2, circlePaint);
            }
            // The origin is computed once on the first draw and then reused. Because dayStr is
            // always two characters, a recycled cell keeps the same origin. With a 100 by 100
            // cell, bounds 40 wide, 30 high, left 2, top -30 and an offset of 10, the text lands
            // at x 28 and y 55.
            if (textStartPoint == null) {
                int y_offset = getResources().getDimensionPixelSize(R.dimen.calendar_text_padding_top);

                textStartPoint = new PointF((getWidth() - textBound.width()) / 2.0f - textBound.left, (getHeight() - textBound.height()) / 2.0f - textBound.top - y_offset);
            }
            canvas.drawText(dayStr, textStartPoint.x, textStartPoint.y, paint);

            if (isReached) {
                if (bitmapStartPoint == null) {
                    int y_offset = getResources().getDimensionPixelSize(R.dimen.calendar_check_padding_top);
                    // The bitmap is centered horizontally and placed below the middle. With a
                    // height of 100, a check height of 20 and an offset of 4, y is 4 + 60 = 64.
                    bitmapStartPoint = new PointF((getWidth() - getResources().getDimensionPixelSize(R.dimen.calendar_item_check_width)) / 2.0f, y_offset + (getHeight() + getResources().getDimensionPixelSize(R.dimen.calendar_item_check_height)) / 2.0f);
                }
                canvas.drawBitmap(calendarCheckDrawable, bitmapStartPoint.x, bitmapStartPoint.y, paint);
            }
        }
    }

}
