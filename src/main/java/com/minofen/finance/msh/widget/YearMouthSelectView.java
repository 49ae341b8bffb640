/*
 * Lets the user pick a month of a year from twelve month cells inflated from a layout, with arrows
 * that step the year back and forward. The only state is year and month, where month -1 means
 * nothing is picked. setDate stores both, and refresh redraws the year label, the selection
 * styling and whether each cell is enabled. In the current year, months after the current month
 * are greyed and made unclickable, and the forward arrow will not go past the current year.
 * Tapping an enabled month selects it and reports year and month to the listener; changing the
 * year clears the selection and reports nothing.
 */
package com.minofen.finance.msh.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.finance.msh.component.CalendarUtils;

/**
 * 年月的选择控件
 */
public class YearMouthSelectView extends LinearLayout implements View.OnClickListener {

    /**
     * month is 1–12 while a cell is selected and -1 when none is; -1 matches no cell in
     * selectMonth.
     */
    private int year, month;
    private TextView month1View;
    private TextView month2View;
    private TextView month3View;
    private TextView month4View;
    private TextView month5View;
    private TextView month6View;
    private TextView month7View;
    private TextView month8View;
    private TextView month9View;
    private TextView month10View;
    private TextView month11View;
    private TextView month12View;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView yearView;

    public YearMouthSelectView(Context context) {
        super(context);
        init(context);
    }

    public YearMouthSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YearMouthSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view means the ids below are looked up among its new children.
        LayoutInflater.from(context).inflate(R.layout.layout_year_mouth_select, this);
        yearView = (TextView) findViewById(R.id.tv_year);
        leftArrow = (ImageView) findViewById(R.id.iv_select_year_left);
        rightArrow = (ImageView) findViewById(R.id.iv_select_year_right);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        month1View = (TextView) findViewById(R.id.tv_month_1);
        month2View = (TextView) findViewById(R.id.tv_month_2);
        month3View = (TextView) findViewById(R.id.tv_month_3);
        month4View = (TextView) findViewById(R.id.tv_month_4);
        month5View = (TextView) findViewById(R.id.tv_month_5);
        month6View = (TextView) findViewById(R.id.tv_month_6);
        month7View = (TextView) findViewById(R.id.tv_month_7);
        month8View = (TextView) findViewById(R.id.tv_month_8);
        month9View = (TextView) findViewById(R.id.tv_month_9);
        month10View = (TextView) findViewById(R.id.tv_month_10);
        month11View = (TextView) findViewById(R.id.tv_month_11);
        month12View = (TextView) findViewById(R.id.tv_month_12);

        // Setting a click listener also makes a view clickable, so this has to happen before
        // updateMonthStates, which then disables the future months.
        month1View.setOnClickListener(this);
        month2View.setOnClickListener(this);
        month3View.setOnClickListener(this);
        month4View.setOnClickListener(this);
        month5View.setOnClickListener(this);
        month6View.setOnClickListener(this);
        month7View.setOnClickListener(this);
        month8View.setOnClickListener(this);
        month9View.setOnClickListener(this);
        month10View.setOnClickListener(this);
        month11View.setOnClickListener(this);
        month12View.setOnClickListener(this);

        // 设置当前年份的日期
        setDate(CalendarUtils.currentYear(), -1);
    }

    /**
     * 更新月份的状态
     */
    private void updateMonthStates() {
        // Only the current year and earlier years change clickability here; a later year set
        // through setDate keeps whatever clickability the cells had last.
        if (year == CalendarUtils.currentYear()) {
            // 当年
            for (int i = 1; i <= 12; i++) {
                // Example: with current month 4, cells 5 to 12 are greyed and disabled, and cells
                // 1 to 4 are black and enabled.
                if (i > CalendarUtils.currentMonth()) {
                    // 暂时置灰
                    getMonthView(i).setClickable(false);
                    getMonthView(i).setTextColor(Color.parseColor("#BCBCBC"));
                } else {
                    getMonthView(i).setClickable(true);
                    getMonthView(i).setTextColor(Color.parseColor("#000000"));
                    // Setting the text black just above would wipe out the white selected text, so
                    // the selected cell is restyled here.
                    if (this.month == i) {
                        setMonthSelected(getMonthView(i), true);
                    }
                }
            }
            // The forward arrow's image marks the current year, where onClick refuses to step
            // forward, apart from earlier years, where stepping forward is allowed.
            rightArrow.setImageResource(R.drawable.bm_select_right);
        }
        if (year < CalendarUtils.currentYear()) {
            rightArrow.setImageResource(R.drawable.iv_select_year_right_on);
            // For past years only clickability is restored; the text colours come from
            // selectMonth, which every path runs just before this.
            for (int i = 1; i <= 12; i++) {
                getMonthView(i).setClickable(true);
            }
        }
    }

    /**
     * Returns null for anything outside 1–12; every caller here loops over 1–12 only.
     */
    TextView getMonthView(int month) {
        TextView realView = null;
        switch (month) {
            case 1:
                realView = month1View;
                break;
            case 2:
                realView = month2View;
                break;
            case 3:
                realView = month3View;
                break;
            case 4:
                realView = month4View;
                break;
            case 5:
                realView = month5View;
                break;
            case 6:
                realView = month6View;
                break;
            case 7:
                realView = month7View;
                break;
            case 8:
                realView = month8View;
                break;
            case 9:
                realView = month9View;
                break;
            case 10:
                realView = month10View;
                break;
            case 11:
                realView = month11View;
                break;
            case 12:
                realView = month12View;
                break;
            default:
                break;
        }
        return realView;
    }

    /**
     * Order matters: the label first, then selection styling, then the state pass, because the
     * state pass overrides colours that the selection set.
     */
    void refresh() {
        setYear(year);
        selectMonth(month);
        updateMonthStates();
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        refresh();
    }

    /**
     * Unselected means black text on white; updateMonthStates then greys any cell that is not
     * allowed.
     */
    public void setMonthSelected(TextView monthView, boolean selected) {
        if (selected) {
            monthView.setTextColor(Color.parseColor("#FFFFFF"));
            monthView.setBackgroundResource(R.drawable.bm_month_select);
        } else {
            monthView.setTextColor(Color.parseColor("#000000"));
            monthView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    void selectMonth(int month) {
        this.month = month;
        // Every cell is restyled, which clears the previous selection; with month -1 all twelve
        // end up unselected.
        for (int i = 1; i <= 12; i++) {
            if (i == month) {
                setMonthSelected(getMonthView(i), true);
            } else {
                setMonthSelected(getMonthView(i), false);
            }
        }
        // Reapplies greying and clickability after the loop above, which has just set every
        // unselected cell to black.
        updateMonthStates();
    }

    @Override
    public void onClick(View view) {
        // Each month branch selects first, so the listener receives the updated month field.
        if (view.getId() == R.id.tv_month_1) {
            selectMonth(1);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_2) {
            selectMonth(2);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_3) {
            selectMonth(3);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_4) {
            selectMonth(4);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_5) {
            selectMonth(5);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_6) {
            selectMonth(6);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_7) {
            selectMonth(7);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_8) {
            selectMonth(8);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_9) {
            selectMonth(9);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_10) {
            selectMonth(10);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_11) {
            selectMonth(11);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.tv_month_12) {
            selectMonth(12);
            if (null != dateSelectListener) {
                dateSelectListener.onDateSelected(year, month);
            }
        } else if (view.getId() == R.id.iv_select_year_left) {
            // Stepping back is always allowed; the selection is cleared and the listener is not
            // called.
            setDate(year - 1, -1);
            selectMonth(-1);
        } else if (view.getId() == R.id.iv_select_year_right) {
            int currentYear = CalendarUtils.currentYear();
            // Forward steps stop at the current year, so the latest year shown is the one whose
            // future months are disabled.
            if (year < currentYear) {
                setDate(year + 1, -1);
                selectMonth(-1);
            }
        }
    }

    /**
     * month is always 1–12 here, since only the month branches of onClick call this.
     */
    public interface OnDateSelectListener{
        void onDateSelected(int year, int month);
    }

    private OnDateSelectListener dateSelectListener;

    public void setDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    /**
     * Shows the year number followed by the character 年.
     */
    void setYear(int year) {
        yearView.setText(year + "年");
    }

}
