/*
 * Wraps the month grid in a titled panel. It first reads styled attributes into the static fields
 * CustomCalendarView uses, then inflates the layout holding the month and year titles, the
 * previous and next buttons, and the grid, so the grid is built with those values. The month title
 * text is the navigation state. Each button click matches it against the month-name table, moves
 * one month back or forward, rewrites both titles, passes the new year and month to the grid, and
 * reports them to the listener with the month's day count from DateUtil. setDefMonth sets the
 * starting month the same way.
 */
package com.minofen.appbasemodule.ui.widget.ZACalendarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;



public class MyCalendarPackingView extends LinearLayout {
    private TextView monthText, yearText;
    private CustomCalendarView dataView;

    /**
     * Month names in order; a name's index here is its month number minus one, and
     * lastMouthOrNextMonth finds the current month by matching the title against this array.
     */
    private String[] str = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    private int[] ms = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    private float titleTodateMagrin;

    private int top_bottm_magrin;

    private int color;

    public MyCalendarPackingView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyCalendarPackingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyCalendarPackingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(final Context context, AttributeSet attrs, int defStyle) {
        // Every value below goes into CustomCalendarView statics and must be set before the
        // inflate further down, since the grid reads its text size and color in its constructor.
        // Being static, these values also apply to every other calendar in the process.
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.minofen.appbasemodule.R.styleable.MyCalendarView, defStyle, 0);
        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_topAndBottomMagrin)) {
            // The dimension is truncated to whole pixels; without the attribute the gap is 10dp.
            top_bottm_magrin = (int) a.getDimension(com.minofen.appbasemodule.R.styleable.MyCalendarView_topAndBottomMagrin, dip2px(context, 10));
            CustomCalendarView.TOP_BOTTOM_MARGIN = top_bottm_magrin;
        } else {
            CustomCalendarView.TOP_BOTTOM_MARGIN = dip2px(context, 10);
        }

        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_dateTitleNameColor)) {
            color = a.getColor(com.minofen.appbasemodule.R.styleable.MyCalendarView_dateTitleNameColor, 0xff282828);
            CustomCalendarView.color = color;
        } else {
            CustomCalendarView.color = 0xff282828;
        }

        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_dateTitleNameSize)) {
            CustomCalendarView.DATE_NAME_SIZE = (int) a.getDimension(com.minofen.appbasemodule.R.styleable.MyCalendarView_dateTitleNameSize, dip2px(context, 15));
        } else {
            CustomCalendarView.DATE_NAME_SIZE = dip2px(context, 15);
        }

        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_numberStartMagrin)) {
            // Defaults to the row gap chosen just above, so this step must follow the
            // TOP_BOTTOM_MARGIN step.
            CustomCalendarView.dateToNumberMagrin = (int) a.getDimension(com.minofen.appbasemodule.R.styleable.MyCalendarView_numberStartMagrin, CustomCalendarView.TOP_BOTTOM_MARGIN);
        } else {
            CustomCalendarView.dateToNumberMagrin = CustomCalendarView.TOP_BOTTOM_MARGIN;
        }

        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_numberEndMagrin)) {
            // With no else branch, a missing attribute leaves the static at whatever value it
            // already held, which is 0 if no instance has set it.
            CustomCalendarView.numberEndMagrin = (int) a.getDimension(com.minofen.appbasemodule.R.styleable.MyCalendarView_numberEndMagrin, 0);
        }

        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_titleToDateMagrin)) {
            titleTodateMagrin = a.getDimension(com.minofen.appbasemodule.R.styleable.MyCalendarView_titleToDateMagrin, dip2px(context, 8));
        } else {
            titleTodateMagrin = dip2px(context, 8);
        }

        Drawable lastDrawable = null, nextDrawable = null;
        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_lastIcon)) {
            lastDrawable = a.getDrawable(com.minofen.appbasemodule.R.styleable.MyCalendarView_lastIcon);
        }

        if (a.hasValue(com.minofen.appbasemodule.R.styleable.MyCalendarView_nextIcon)) {
            nextDrawable = a.getDrawable(com.minofen.appbasemodule.R.styleable.MyCalendarView_nextIcon);
        }

        // All attribute values are copied out before the array is recycled.
        a.recycle();

        LayoutInflater.from(context).inflate(com.minofen.appbasemodule.R.layout.content_calendar_packing, this, true);
        dataView = (CustomCalendarView) findViewById(com.minofen.appbasemodule.R.id.v);
        monthText = (TextView) findViewById(com.minofen.appbasemodule.R.id.month);
        yearText = (TextView) findViewById(com.minofen.appbasemodule.R.id.year);

        monthText.setTextColor(CustomCalendarView.color);
        yearText.setTextColor(CustomCalendarView.color);
        // Titles use the header text size plus 1dp.
        monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CustomCalendarView.DATE_NAME_SIZE + dip2px(context, 1));
        yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CustomCalendarView.DATE_NAME_SIZE + dip2px(context, 1));

        if (lastDrawable != null) {
            ImageView lastImageView = ((ImageView) findViewById(com.minofen.appbasemodule.R.id.last_month));
            lastImageView.setImageDrawable(lastDrawable);
        }

        if (nextDrawable != null) {
            ImageView nextImageView = ((ImageView) findViewById(com.minofen.appbasemodule.R.id.next_month));
            nextImageView.setImageDrawable(nextDrawable);
        }

        // The cast requires the grid's parent in the inflated layout to be a RelativeLayout; the
        // title gap becomes the grid's top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dataView.getLayoutParams();
        layoutParams.topMargin = (int) titleTodateMagrin;

        findViewById(com.minofen.appbasemodule.R.id.last_month).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the title held no known month name; then nothing changes and no
                // callback fires.
                int[] yearMonth = lastMouthOrNextMonth(true);
                if (yearMonth != null) {
                    dataView.setYear(yearMonth[0]);
                    dataView.setMouth(yearMonth[1]);
                    if (listener != null) {
                        // The listener gets the new year, the 1-based month and that month's day
                        // count from DateUtil.getMonthDays.
                        int day = DateUtil.getMonthDays(yearMonth[0], yearMonth[1]);
                        listener.onClick(yearMonth[0], yearMonth[1], day);
                    }
                }
            }
        });

        findViewById(com.minofen.appbasemodule.R.id.next_month).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] yearMonth = lastMouthOrNextMonth(false);
                if (yearMonth != null) {
                    dataView.setYear(yearMonth[0]);
                    dataView.setMouth(yearMonth[1]);
                    if (listener != null) {
                        int day = DateUtil.getMonthDays(yearMonth[0], yearMonth[1]);
                        listener.onClick(yearMonth[0], yearMonth[1], day);
                    }
                }

            }
        });

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 1.5, 15dp gives 22.5 + 0.5
     * = 23px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Updates the titles and returns {year, month 1..12}, or null if the month text matches no
     * name. With the title at index i, going back shows name i - 1 and returns month i; going
     * forward shows name i + 1 and returns month i + 2. For example, index 2 gives month 2 going
     * back or month 4 going forward.
     */
    private int[] lastMouthOrNextMonth(boolean isLast) {
        int[] yearMonth = new int[]{0, 0};
        for (int i = 0; i < str.length; i++) {
            if (monthText.getText().toString().equals(str[i])) {
                if (isLast) {
                    // January going back wraps to December of year - 1, and December going forward
                    // wraps to January of year + 1. Integer.valueOf throws NumberFormatException
                    // if the year title is not an integer.
                    if (str[i].equals(str[0])) {
                        monthText.setText(str[11]);
                        int year = Integer.valueOf(yearText.getText().toString()) - 1;
                        yearText.setText("" + year);
                        yearMonth[0] = year;
                        yearMonth[1] = 12;
                        return yearMonth;
                    } else {
                        monthText.setText(str[i - 1]);
                        yearMonth[0] = Integer.valueOf(yearText.getText().toString());
                        yearMonth[1] = i;
                        return yearMonth;
                    }
                } else {
                    if (str[i].contains(str[11])) {
                        monthText.setText(str[0]);
                        int year = Integer.valueOf(yearText.getText().toString()) + 1;
                        yearText.setText("" + year);
                        yearMonth[0] = year;
                        yearMonth[1] = 1;
                        return yearMonth;
                    } else {
                        monthText.setText(str[i + 1]);
                        yearMonth[0] = Integer.valueOf(yearText.getText().toString());
                        yearMonth[1] = i + 2;
                        return yearMonth;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Passes the adapter straight to the grid, which rebuilds its children from it.
     */
    public void setAdapter(CalendarBaseAdapter adapter) {
        dataView.setAdapter(adapter);
    }

    /**
     * Called with the year, the 1-based month and that month's day count whenever setDefMonth or a
     * navigation click changes the shown month.
     */
    public interface OnItmeClickListener {
        void onClick(int year, int mouth, int mouthDays);
    }

    private OnItmeClickListener listener;

    public void setOnItmeClickListener(OnItmeClickListener listener) {
        this.listener = listener;
    }

    public int getMouthDays() {
        return 0;
    }

    /**
     * mouth must be 1..12, since it indexes the month-name table. The listener fires here too, so
     * register it first to receive the starting month.
     */
    public void setDefMonth(int year, int mouth) {
        monthText.setText(str[mouth - 1]);
        yearText.setText("" + year);
        dataView.setMouth(mouth);
        dataView.setYear(year);
        if (listener != null) {
            int day = DateUtil.getMonthDays(year, mouth);
            listener.onClick(year, mouth, day);
        }
    }
}
