/*
 * Shows one month as a seven-column grid of day cells. initView fixes the grid and hands the
 * adapter the dates list. setDate refills that same list from DateUtils2.getCalendarDays, passes
 * the month to the adapter and refreshes it.
 */
package com.minofen.insurance.bububao.view.calendar;



import com.minofen.policy.bububao.views.DayAdapter;
import com.minofen.base.utils.DateUtils2;
import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Date;

/**
 * 一个月
 */

public class MonthView extends RecyclerView {

    DayAdapter dayAdapter;

    ArrayList<Date> dates;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Vertical scrolling is turned off, so the grid never scrolls its rows within its parent.
        setLayoutManager(new GridLayoutManager(getContext(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dates = new ArrayList<>();
        // The adapter keeps this list, so it is only cleared and refilled in place, never
        // reassigned.
        dayAdapter = new DayAdapter(getContext(), dates);
        setAdapter(dayAdapter);
        setFocusable(false);
    }

    public void setDate(Date date) {
        ArrayList<Date> dates = DateUtils2.getCalendarDays(date);
        this.dates.clear();
        this.dates.addAll(dates);
        dayAdapter.setMonth(date);
        dayAdapter.notifyDataSetChanged();
    }

}
