/*
 * Feeds a ViewPager with month pages, each page showing the month found by adding (position -
 * centerPosition) months to baseDate. Without a range the pager has Integer.MAX_VALUE pages with
 * baseDate in the middle; with a range it has one page per month from earliestDate to latestDate.
 * centerPosition is static, so each construction overwrites the value that every instance uses.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minofen.base.utils.DateUtils;
import com.minofen.policy.R;

import java.util.Date;

public class MonthPagerAdapter extends PagerAdapter {
    Context context;
    Date baseDate;
    LayoutInflater inflater;
    private int monthCount;


    /**
     * the pager position that shows the month of the base date
     */
    public static int centerPosition;

    public MonthPagerAdapter(Context context, Date basetDate) {
        this.context = context;
        this.baseDate = basetDate;
        inflater = LayoutInflater.from(this.context);
        // Starting at Integer.MAX_VALUE / 2 leaves about a billion pages of swiping on either side
        // of baseDate.
        monthCount = Integer.MAX_VALUE;
        centerPosition = Integer.MAX_VALUE / 2;
    }

    public MonthPagerAdapter(Context context, Date baseDate, Date earliestDate, Date latestDate) {
        this(context, baseDate);
        int yearDiff = DateUtils.getYear(latestDate) - DateUtils.getYear(earliestDate);
        int monthDiff = DateUtils.getMonth(latestDate) - DateUtils.getMonth(earliestDate);
        // Example: earliest in month 11 and latest in month 2 of the next year give yearDiff 1 and
        // monthDiff -9, so 12 - 9 + 1 = 4 pages.
        monthCount = yearDiff * 12 + monthDiff + 1;
        // baseDate sits on the last page, so earlier months lie to its left.
        centerPosition = monthCount - 1;
    }


    @Override
    public int getCount() {
        return monthCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as stale, so notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        FrameLayout monthView = (FrameLayout) inflater.inflate(R.layout.calendar_month_view_wrapper, null);

        MonthView monthViewLayout = (MonthView) monthView.findViewById(R.id.month_view);
        // Example: with centerPosition 3, position 1 shows the month two months before baseDate.
        Date frontDate = DateUtils.addMonths(baseDate, position - centerPosition);

        monthViewLayout.setDate(frontDate);
        container.addView(monthView);

        return monthView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return arg0 == arg1;
    }

}
