/*
 * Bottom-anchored, full-width dialog with year, month and day wheels that offer dates only up to
 * today. Factory methods pack button texts, flags, the year range and an extra flag into the
 * arguments Bundle, which onCreate reads back. onCreateView then inflates the layout, finds the
 * views, fills the wheels from the current date and attaches listeners, while onStart stretches
 * the window to screen width. onWheelValueChanged swaps the month and day labels so the current
 * year stops at today, and the right button hands the joined labels to the listener.
 */
package com.minofen.insurance.module.carinsurance.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.base.utils.DateUtils2;
import com.minofen.base.views.dialog.WheelView;

import java.util.Calendar;
import java.util.Date;

public class DateSelectDialog extends DialogFragment implements WheelView.OnValueChangeListener {
    private static final String KEY_WHEEL = "dialog_wheel";
    private static final String KEY_LEFT = "dialog_left";
    private static final String KEY_RIGHT = "dialog_right";
    private static final String KEY_BACK = "dialog_back";
    private static final String KEY_CANCELABLE = "dialog_cancelable";
    private static final String KEY_CANCELABLE_TOUCH_OUTSIDE = "dialog_cancelable_touch_out_side";
    private static final String KEY_YEAR_RANGE = "dialog_year_range";
    private static final String KEY_EXTRA = "dialog_extra";

    private View rootView;
    private TextView leftText;
    private TextView rightText;
    private String leftButtonText;
    private String rightButtonText;
    private boolean backKeyEnabled;
    private boolean cancelable;
    private boolean cancelableOnTouchOutside;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private Activity activity;
    /**
     * Receives confirm and dismiss events; both button handlers skip the call when it is null.
     */
    private OnWheelDialogListener listener;
    private String[] wheelValues;


    /**
     * Use this factory method to create a new instance of this fragment
     *
     * @return A new instance of fragment DateSelectDialog.
     */
    public static DateSelectDialog newInstance(String left,
                                               String right,
                                               boolean backEnable,
                                               boolean cancelable,
                                               boolean cancelableOnTouchOutside) {
        DateSelectDialog fragment = new DateSelectDialog();
        Bundle args = new Bundle();
        args.putString(KEY_LEFT, left);
        args.putString(KEY_RIGHT, right);
        args.putBoolean(KEY_BACK, backEnable);
        args.putBoolean(KEY_CANCELABLE, cancelable);
        args.putBoolean(KEY_CANCELABLE_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param yearDisplayRange number of years shown, ending with the current one
     */
    public static DateSelectDialog newInstanceWithRange(String left,
                                                        String right,
                                                        boolean backEnable,
                                                        boolean cancelable,
                                                        boolean cancelableOnTouchOutside,
                                                        int yearDisplayRange, boolean extra){
        // yearRange and extraFlag are set on the instance and also put in the arguments Bundle.
        DateSelectDialog fragment = newInstance(left, right, backEnable, cancelable, cancelableOnTouchOutside);
        fragment.yearRange = yearDisplayRange;
        fragment.extraFlag = extra;
        // The Bundle copy is what survives re-creation, because onCreate reads these keys back
        // using the field values only as defaults.
        fragment.getArguments().putInt(KEY_YEAR_RANGE, yearDisplayRange);
        fragment.getArguments().putBoolean(KEY_EXTRA, extra);
        return fragment;
    }

    public static DateSelectDialog newDefault() {
        // Back key enabled, not cancelable and not cancelable on outside touch, with the default
        // year range of 25.
        return newInstance("取消", "确定", true, false, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; onStart and setupWheel use this reference for the
        // window service and resources.
        this.activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        final int cMakeBoxWidth = dm.widthPixels; // 宽度
        // Keeps the height already in the window attributes and replaces only the width with the
        // full screen width in pixels.
        final int cMakeBoxHeight = getDialog().getWindow().getAttributes().height;
        getDialog().getWindow().setLayout(cMakeBoxWidth, cMakeBoxHeight);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it is done in
        // onCreate rather than later.
        setStyle(STYLE_NO_TITLE, R.style.dialog);

        Bundle args = getArguments();
        wheelValues = args.getStringArray(KEY_WHEEL);
        leftButtonText = args.getString(KEY_LEFT);
        rightButtonText = args.getString(KEY_RIGHT);
        backKeyEnabled = args.getBoolean(KEY_BACK, false);
        cancelable = args.getBoolean(KEY_CANCELABLE, false);
        cancelableOnTouchOutside = args.getBoolean(KEY_CANCELABLE_TOUCH_OUTSIDE, false);
        yearRange = args.getInt(KEY_YEAR_RANGE, yearRange);
        extraFlag = args.getBoolean(KEY_EXTRA, extraFlag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_select_date, null);
        findViews();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        initWheels();
        setListeners();

        return rootView;
    }

    private String[] yearValues;
    private String[] monthNames;
    private String[] monthsOfYear;//今年的月份
    private String[] dayValues;

    private int selectedYear;
    private int selectedMonth;
    private int yearRange = 25;
    private boolean extraFlag;

    private void initWheels() {
        // Calendar.MONTH is zero-based, so currentMonth runs 0 to 11, while DATE is the day of the
        // month starting at 1.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        selectedYear = currentYear;
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);

        yearValues = new String[yearRange];
        monthNames = new String[12];
        // monthsOfYear holds only January up to the current month, and dayValues only day 1 up to
        // today, for when the last (current) year is selected.
        monthsOfYear = new String[currentMonth + 1];
        dayValues = new String[currentDay];

        leftText.setText(leftButtonText);
        rightText.setText(rightButtonText);

        for(int i = 0; i < yearRange; ++i){
            // Labels end at the current year: with yearRange 25, index 0 is currentYear - 24 and
            // index 24 is currentYear.
            yearValues[i] = currentYear + i - (yearRange - 1) + "年";
        }

        setupWheel(yearWheel, yearValues);
        yearWheel.setOnValueChangedListener(this);
        // Starts on the last entry, the current year, matching selectedYear set above.
        yearWheel.setValue(yearRange - 1);

        for(int i = 0; i < 12; ++i){
            monthNames[i] = (i + 1) + "月";
        }

        for(int i = 0; i < currentMonth + 1; ++i){
            monthsOfYear[i] = (i + 1) + "月";
        }

        // Only this year's months so far are offered, because the year wheel starts on the current
        // year.
        setupWheel(monthWheel, monthsOfYear);
        monthWheel.setOnValueChangedListener(this);

        for(int i = 0; i < currentDay; ++i){
            dayValues[i] = (i + 1) + "号";
        }

        // In January the day wheel shows only days up to today; otherwise it gets every day of the
        // month given by selectedMonth, which starts at 0.
        if(currentMonth == 0){
            setupWheel(dayWheel, dayValues);
        }else{
            // The Date constructor used here takes years since 1900 and a zero-based month, hence
            // selectedYear - 1900 with selectedMonth passed unchanged.
            String[] days = buildDays(new Date(selectedYear - 1900, selectedMonth, 1));
            setupWheel(dayWheel, days);
        }
    }

    @Override
    public void onWheelValueChanged(WheelView picker, int oldVal, int newVal) {
        if(picker == yearWheel){
            //onYearChanged
            selectedYear = currentYear - (yearRange - 1) + newVal;
            // True only for the last entry, the current year; the month is clamped so a later
            // month picked in a past year falls back to the current month.
            if(yearValues.length == newVal + 1){
                selectedMonth = Math.min(selectedMonth, currentMonth);
                monthWheel.setDisplayedValues(monthsOfYear);
                monthWheel.setValue(selectedMonth);
            }else{
                monthWheel.setDisplayedValues(monthNames);
            }
            // Days are cut off at today only when both the current year and the current month are
            // selected; any other pair gets every day of that month.
            if(yearValues.length == newVal + 1 && selectedMonth == currentMonth){
                dayWheel.setDisplayedValues(dayValues);
            }else{
                String[] days = buildDays(new Date(selectedYear - 1900, selectedMonth, 1));
                dayWheel.setDisplayedValues(days);
            }
        }

        if(picker == monthWheel){
            //onMonthChanged
            selectedMonth = newVal;
            // Reads the year wheel's own value, giving the same current-year test as the year
            // branch.
            if(currentMonth == newVal && yearWheel.getValue() == yearValues.length - 1){
                dayWheel.setDisplayedValues(dayValues);
            }else{
                String[] days = buildDays(new Date(selectedYear - 1900, selectedMonth, 1));
                dayWheel.setDisplayedValues(days);
            }
        }
    }

    /**
     * One label per day, "1号" to "N号", with N taken from DateUtils2.getDaysInMonth.
     */
    String[] buildDays(Date date){
        int num = DateUtils2.getDaysInMonth(date);
        String[] days = new String[num];
        for(int i = 0; i < num; ++i){
            days[i] = (i + 1) + "号";
        }
        return days;
    }

    private void setListeners() {
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The left button only notifies the listener; nothing here dismisses the
                    // dialog.
                    listener.onDismiss();
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Joins the three displayed labels with no separator; a wheel without
                    // displayed values contributes the text null through string concatenation.
                    listener.onConfirm(getSelectedValue(yearWheel) + getSelectedValue(monthWheel) + getSelectedValue(dayWheel));
                }
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                    // Returning true consumes the back press, so backKeyEnabled true keeps back
                    // from closing the dialog and false lets default handling run; key-up events
                    // always fall through.
                    return backKeyEnabled;
                }
                return false;
            }
        });
    }

    private void findViews() {
        leftText = (TextView) rootView.findViewById(R.id.tv_wheel_dialog_left);
        rightText = (TextView) rootView.findViewById(R.id.tv_wheel_dialog_right);
        monthWheel = (WheelView) rootView.findViewById(R.id.mouth);
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
    }

    private String getSelectedValue(WheelView wheel) {
        String[] displayedValues = wheel.getDisplayedValues();
        if(displayedValues == null){
            return null;
        }

        // Subtracting the minimum value turns the wheel value into an index into the displayed
        // array.
        String selectedValue = displayedValues[wheel.getValue() - wheel.getMinValue()];
        return selectedValue;
    }

    private void setupWheel(WheelView wheelView, String[] values) {
        wheelView.setDisplayedValues(values);
        // Every wheel gets the same colours and no wrapping, so scrolling stops at the first and
        // last label.
        wheelView.setWrapSelectorWheel(false);
        wheelView.setDividerColor(activity.getResources().getColor(R.color.wheel_view_divider));
        wheelView.setSelectedTextColor(activity.getResources().getColor(R.color.minofen_normal_green_color));
        wheelView.setNormalTextColor(activity.getResources().getColor(R.color.default_font_sub_color));
    }

    public void setOnWheelDialogListener(OnWheelDialogListener listener) {
        this.listener = listener;
    }

    public interface OnWheelDialogListener {
        void onConfirm(String selectedValue);
        void onDismiss();
    }
}
