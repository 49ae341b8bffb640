/*
 * Pages a ViewPager through months. Each page position maps to a month offset from baseDate, and
 * each page inflates a wrapper holding a MonthView set to that month. The four-argument
 * constructor limits the pages to the span between two dates, with the last page on baseDate's
 * month.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DateUtils2;
import com.minofen.policy.R;

import java.util.Date;

public class CalendarAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it holds the value from the most recently constructed adapter; CalendarView reads
     * it right after construction to pick the starting page.
     */
    public static int centerPosition;
    Context context;
    Date baseDate;
    LayoutInflater inflater;
    private int count;

    public CalendarAdapter(Context context, Date baseDate) {
        this.context = context;
        this.baseDate = baseDate;
        inflater = LayoutInflater.from(this.context);
        // Without a date range the pager is effectively endless, with the base month in the middle
        // at page 1073741823.
        count = Integer.MAX_VALUE;
        centerPosition = count / 2;
    }

    public CalendarAdapter(Context context, Date baseDate, Date startDate, Date endDate) {
        this(context, baseDate);
        // One page per month from startDate to endDate, the last page being the base month
        count = (DateUtils2.getYear(endDate) - DateUtils2.getYear(startDate))*12 +
                (DateUtils2.getMonth(endDate) - DateUtils2.getMonth(startDate)) + 1;
        // Example: a start in November and an end in February of the next year give 12 + (-9) + 1
        // = 4 pages, so centerPosition is 3.
        centerPosition = count - 1;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 9597, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if(result.isSupported) {
            return result.result;
        } else {
            FrameLayout view = (FrameLayout)inflater.inflate(R.layout.calendar_month_view_wrapper, null);
            MonthView monthView = view.findViewById(R.id.month_view);
            // Page 0 of a 4-page range shows the month 3 months before baseDate, and the last page
            // shows baseDate's own month.
            monthView.setDate(DateUtils2.addMonths(baseDate, position - centerPosition));
            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9598, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every page is reported as changed, notifyDataSetChanged destroys and
        // re-instantiates the visible pages, which rebuilds their MonthViews.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }
}
