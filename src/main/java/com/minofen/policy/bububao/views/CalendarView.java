/*
 * Builds a month calendar: a title, previous and next buttons, and a ViewPager of CalendarAdapter
 * pages running from BububaoRecordsPresenter.startDate to the current month. The pager starts on
 * the last page, which is the current month, and each button steps it by one page. Each page
 * selection recomputes the title and hides the button at either end of the range. refresh asks the
 * adapter to rebuild its pages so the day cells bind again.
 */
package com.minofen.policy.bububao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.DateUtils2;
import com.minofen.policy.R;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewPager monthPager;
    CalendarAdapter adapter;
    TextView monthTitle;
    ImageView lastButton;
    ImageView nextButton;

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
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.calendar_view_layout, this);
        nextButton = findViewById(R.id.next_month);
        lastButton = findViewById(R.id.last_month);
        monthTitle = findViewById(R.id.this_month);
        monthPager = findViewById(R.id.month_view_pager);
        // One instant serves as both the base month and the end of the range, so the last page is
        // the month containing it, and the titles are derived from it.
        final Date currentDate = new Date();
        adapter = new CalendarAdapter(getContext(), currentDate,
                DateUtils2.parseDate(BububaoRecordsPresenter.startDate), currentDate);
        setMonthTitle(currentDate);
        monthPager.setAdapter(adapter);
        // centerPosition is read right after this adapter's constructor set it, so it is this
        // adapter's last page index. The page change listener is attached later, so this initial
        // jump fires no onPageSelected.
        monthPager.setCurrentItem(CalendarAdapter.centerPosition, false);
        lastButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9602, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Smooth-scrolls to the previous page; the page change listener then updates the
                // title and the buttons.
                monthPager.setCurrentItem(monthPager.getCurrentItem() - 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // onPageSelected has not run yet, so the initial button state is set by hand here. The
        // pager starts on the last page, so there is no next month, and with a single page there
        // is no previous one either.
        if (adapter.getCount() == 1) {
            lastButton.setVisibility(View.GONE);
        }
        nextButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {
                if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9603, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                monthPager.setCurrentItem(monthPager.getCurrentItem() + 1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        monthPager.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 9604, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if(result.isSupported) {
                    return ((Boolean)result.result).booleanValue();
                } else {
                    // Stops ancestors from intercepting the gesture, so horizontal swipes reach
                    // the pager; returning false leaves the event to the pager's own handling.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            }
        });
        monthPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9605, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The next button is hidden on the last page and the previous button on page 0, so
                // the buttons never step past the range.
                if (position == adapter.getCount() - 1) {
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    lastButton.setVisibility(View.GONE);
                } else {
                    lastButton.setVisibility(View.VISIBLE);
                }
                // Mirrors CalendarAdapter.instantiateItem: the page's offset from centerPosition
                // is a count of months from the same currentDate. Two pages back gives the month
                // two before the current one.
                Date date = DateUtils2.addMonths(currentDate, monthPager.getCurrentItem() - CalendarAdapter.centerPosition);
                setMonthTitle(date);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setMonthTitle(Date date) {
        if(PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 9600, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        // Formats as the four-digit year and the month without a leading zero, each followed by
        // its Chinese unit character.
        monthTitle.setText(new SimpleDateFormat("yyyy年M月").format(date));
    }

    public void refresh() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // adapter stays null only when initViews returned at its PatchProxy check without building
        // the views.
        if (adapter != null) {
            // CalendarAdapter reports every page as POSITION_NONE, so this rebuilds the visible
            // month pages.
            adapter.notifyDataSetChanged();
        }
    }


}
