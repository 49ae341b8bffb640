/*
 * Shows one month as a seven-column, non-scrolling grid of day cells. setDate refills the day list
 * the adapter was built with and points the adapter at the new month, so cells bind against that
 * month before the grid is redrawn.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Date;

public class MonthView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    ArrayList<Date> dates;
    MonthViewAdapter adapter;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setLayoutManager(new GridLayoutManager(getContext(), 7) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is off, so the grid does not scroll inside its ViewPager
                // page.
                return false;
            }
        });
        dates = new ArrayList<>();
        adapter = new MonthViewAdapter(getContext(), dates);
        setAdapter(adapter);
        this.setFocusable(false);
    }

    public void setDate(Date date) {
        if(PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 9613, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<Date> tmp = DateUtils2.getCalendarDays(date);
        // The list is refilled in place rather than replaced, since it is the list the adapter was
        // constructed with.
        dates.clear();
        dates.addAll(tmp);
        // Set before notifying, because setCurrentMonth reruns the selection search on the new
        // days and bindDay compares each day with this month.
        adapter.setCurrentMonth(date);
        adapter.notifyDataSetChanged();
    }

}
