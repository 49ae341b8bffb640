/*
 * Month calendar with a title, previous and next buttons and a ViewPager of months. initViews
 * inflates the layout, builds a MonthPagerAdapter spanning from CalendarConfig.startDate to today,
 * and opens on MonthPagerAdapter.todayPosition. The buttons move the pager by one page. The
 * page-change listener then hides each button at its end of the range and recomputes the title as
 * today shifted by the page's offset from todayPosition.
 */
package com.minofen.insurance.bububao.view.calendar;



import com.minofen.policy.bububao.views.MonthPagerAdapter;
import com.minofen.base.utils.CalendarUtil;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.R;
import config.CalendarConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarView extends FrameLayout {

    ImageView nextMonthButton;
    ImageView lastMonthButton;
    TextView monthTitle;
    ViewPager monthPager;
    MonthPagerAdapter monthAdapter;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.calendar_view_layout, this);
        nextMonthButton = (ImageView) findViewById(R.id.next_month);
        lastMonthButton = (ImageView) findViewById(R.id.last_month);
        monthTitle = (TextView) findViewById(R.id.this_month);
        monthPager = (ViewPager) findViewById(R.id.month_view_pager);
        // Captured once; every title is computed relative to this date, not the current time.
        final Date today = new Date();
        monthAdapter = new MonthPagerAdapter(getContext(), today, CalendarUtil.toDate(CalendarConfig.startDate), today);
        // The page-change listener is not attached yet, so the opening page selected below never
        // reaches onPageSelected and its title is set directly here.
        setMonthTitle(today);
        monthPager.setAdapter(monthAdapter);
        monthPager.setCurrentItem(MonthPagerAdapter.todayPosition, false);
        lastMonthButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentItem() - 1);
            }
        });
        // Likewise the buttons start in their opening state: previous is hidden when there is only
        // one month page, and next stays hidden until a page selection shows it.
        if (monthAdapter.getCount() == 1) lastMonthButton.setVisibility(GONE);
        nextMonthButton.setVisibility(GONE);
        nextMonthButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentItem() + 1);
            }
        });
        // keep the parent from taking over swipes meant for the pager
        monthPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the pager's own touch handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        monthPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == monthAdapter.getCount() - 1) nextMonthButton.setVisibility(GONE);
                else nextMonthButton.setVisibility(VISIBLE);
                if (position == 0) lastMonthButton.setVisibility(GONE);
                else lastMonthButton.setVisibility(VISIBLE);
                // Example: two pages left of todayPosition gives addMonths(today, -2), titled two
                // months back.
                Date date = CalendarUtil.addMonths(today, monthPager.getCurrentItem() - MonthPagerAdapter.todayPosition);
                setMonthTitle(date);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setMonthTitle(Date date) {
        // The pattern prints the full year and the month number without a leading zero.
        monthTitle.setText(new SimpleDateFormat("yyyy年M月").format(date));
    }
}
