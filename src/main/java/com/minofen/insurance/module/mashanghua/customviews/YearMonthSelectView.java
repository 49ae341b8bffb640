/*
 * A year header with left and right arrows above a grid of twelve month labels. State is the year
 * plus the selected month, where -1 means none. selectMonth restyles every cell; updateMonthStates
 * then greys out and disables the months after the current one in the current year, and re-enables
 * every month in earlier years. Clicking a month selects it and reports (year, month). The arrows
 * step the year and clear the selection, and the right arrow stops at the current year. The view
 * starts on the current year with nothing selected.
 */
package com.minofen.insurance.module.mashanghua.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.util.DateUtils;

public class YearMonthSelectView extends LinearLayout implements View.OnClickListener {

    private int year;
    private int month;

    private TextView yearText;
    private ImageView yearLeftArrow;
    private ImageView yearRightArrow;
    private TextView month1;
    private TextView month2;
    private TextView month3;
    private TextView month4;
    private TextView month5;
    private TextView month6;
    private TextView month7;
    private TextView month8;
    private TextView month9;
    private TextView month10;
    private TextView month11;
    private TextView month12;

    private DateSelectListener dateSelectListener;

    public YearMonthSelectView(Context context) {
        super(context);
        initView(context);
    }

    public YearMonthSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YearMonthSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout. Every id looked up below must exist in
        // bm_year_month_select_view.
        LayoutInflater.from(context).inflate(R.layout.bm_year_month_select_view, this);
        yearText = (TextView) findViewById(R.id.tv_year);
        yearLeftArrow = (ImageView) findViewById(R.id.iv_select_year_left);
        yearRightArrow = (ImageView) findViewById(R.id.iv_select_year_right);
        yearLeftArrow.setOnClickListener(this);
        yearRightArrow.setOnClickListener(this);

        month1 = (TextView) findViewById(R.id.tv_month_1);
        month2 = (TextView) findViewById(R.id.tv_month_2);
        month3 = (TextView) findViewById(R.id.tv_month_3);
        month4 = (TextView) findViewById(R.id.tv_month_4);
        month5 = (TextView) findViewById(R.id.tv_month_5);
        month6 = (TextView) findViewById(R.id.tv_month_6);
        month7 = (TextView) findViewById(R.id.tv_month_7);
        month8 = (TextView) findViewById(R.id.tv_month_8);
        month9 = (TextView) findViewById(R.id.tv_month_9);
        month10 = (TextView) findViewById(R.id.tv_month_10);
        month11 = (TextView) findViewById(R.id.tv_month_11);
        month12 = (TextView) findViewById(R.id.tv_month_12);

        month1.setOnClickListener(this);
        month2.setOnClickListener(this);
        month3.setOnClickListener(this);
        month4.setOnClickListener(this);
        month5.setOnClickListener(this);
        month6.setOnClickListener(this);
        month7.setOnClickListener(this);
        month8.setOnClickListener(this);
        month9.setOnClickListener(this);
        month10.setOnClickListener(this);
        month11.setOnClickListener(this);
        month12.setOnClickListener(this);

        // A month of -1 matches no cell, so the view opens with no month highlighted.
        setDate(DateUtils.getCurrentYear(), -1);
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        refresh();
    }

    void refresh() {
        setYear(year);
        // selectMonth resets every cell to plain or selected styling and then runs
        // updateMonthStates itself. The call on the next line runs it a second time.
        selectMonth(month);
        updateMonthStates();
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    private void updateMonthStates() {
        // In the current year, later months are greyed and made unclickable. For example, if the
        // current month is 5, months 6 to 12 are greyed.
        if (year == DateUtils.getCurrentYear()) {
            for (int i = 1; i <= 12; i++) {
                if (i > DateUtils.getCurrentMonth()) {
                    getMonthView(i).setClickable(false);
                    getMonthView(i).setTextColor(Color.parseColor("#BCBCBC"));
                } else {
                    getMonthView(i).setClickable(true);
                    getMonthView(i).setTextColor(Color.parseColor("#000000"));
                    // The selected style is applied again because the black text color set just
                    // above would overwrite its white text.
                    if (month == i) {
                        setMonthSelected(getMonthView(i), true);
                    }
                }
            }
            // In the current year the right arrow shows bm_select_right; in earlier years it shows
            // iv_select_year_right_on.
            yearRightArrow.setImageResource(R.drawable.bm_select_right);

        }

        // No colors are reset here. selectMonth has already given every cell plain black or
        // selected styling, so earlier years show all months enabled. A year after the current one
        // matches neither branch, and the months keep their previous clickability.
        if (year < DateUtils.getCurrentYear()) {
            yearRightArrow.setImageResource(R.drawable.iv_select_year_right_on);

            for (int i = 1; i <= 12; i++) {
                    getMonthView(i).setClickable(true);
            }
        }
    }

    void setYear(int year) {
        // Shows the year number followed by a fixed suffix character.
        yearText.setText(year + "\u5e74");
    }

    /**
     * Any value outside 1 to 12, such as -1, returns null. Only the 1 to 12 loops call this.
     */
    TextView getMonthView(int i) {
        TextView monthText = null;
        switch (i) {
            case 1:
                monthText = month1;
                break;
            case 2:
                monthText = month2;
                break;
            case 3:
                monthText = month3;
                break;
            case 4:
                monthText = month4;
                break;
            case 5:
                monthText = month5;
                break;
            case 6:
                monthText = month6;
                break;
            case 7:
                monthText = month7;
                break;
            case 8:
                monthText = month8;
                break;
            case 9:
                monthText = month9;
                break;
            case 10:
                monthText = month10;
                break;
            case 11:
                monthText = month11;
                break;
            case 12:
                monthText = month12;
                break;
        }
        return monthText;
    }

    public void setMonthSelected(TextView monthView, boolean selected) {
        if (selected) {
            monthView.setTextColor(Color.parseColor("#FFFFFF"));
            monthView.setBackgroundResource(R.drawable.bm_month_select);
        } else {
            monthView.setTextColor(Color.parseColor("#000000"));
            monthView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    void setMonthEnabled(TextView monthView, boolean isEnabled) {
        monthView.setClickable(isEnabled);
        if (isEnabled) {
            monthView.setTextColor(Color.parseColor("#000000"));
        } else {
            monthView.setTextColor(Color.parseColor("#BCBCBC"));
        }
    }

    /**
     * For -1, or any month outside 1 to 12, every cell gets the unselected style.
     */
    void selectMonth(int month) {
        this.month = month;
        for (int i = 1; i <= 12; i++) {
            if (i == month) {
                setMonthSelected(getMonthView(i), true);
            } else {
                setMonthSelected(getMonthView(i), false);
            }
        }

        updateMonthStates();

    }

    @Override
    public void onClick(View v) {
        // Greyed months are set non-clickable, so clicks on them don't reach this method.
        if (v.getId() == R.id.tv_month_1) {
            selectMonth(1);

            if (dateSelectListener != null) {
                // month was just set by selectMonth, so the listener receives the clicked month.
                dateSelectListener.onSelect(year, month);
            }
        } else if (v.getId() == R.id.tv_month_2) {
            selectMonth(2);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_3) {
            selectMonth(3);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_4) {
            selectMonth(4);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_5) {
            selectMonth(5);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_6) {
            selectMonth(6);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_7) {
            selectMonth(7);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_8) {
            selectMonth(8);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_9) {
            selectMonth(9);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_10) {
            selectMonth(10);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_11) {
            selectMonth(11);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }  else if (v.getId() == R.id.tv_month_12) {
            selectMonth(12);

            if (dateSelectListener != null) {
                dateSelectListener.onSelect(year, month);
            }
        }
        else if (v.getId() == R.id.iv_select_year_left) {
            // There is no lower bound on the year. setDate already clears the selection with -1,
            // and selectMonth(-1) repeats the same styling.
            setDate(year - 1, -1);
            selectMonth(-1);
        } else if (v.getId() == R.id.iv_select_year_right) {
            int currentYear = DateUtils.getCurrentYear();
            // The year moves forward only while it is before the current year, so the header never
            // passes the current year this way.
            if (year < currentYear) {
                setDate(year + 1, -1);
                selectMonth(-1);
            }
        }

    }

    /**
     * month is 1 to 12; selections are reported only when a month cell is clicked.
     */
    public interface DateSelectListener {
        public void onSelect(int year, int month);
    }


}
