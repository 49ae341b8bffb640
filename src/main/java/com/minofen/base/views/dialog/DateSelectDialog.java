/*
 * Bottom-sheet dialog fragment that lets the user pick a year, month and day on three wheels and
 * reports the choice as the three labels joined together. newInstance puts the button texts and
 * flags into the arguments Bundle, and onCreate reads them back. onCreateView then finds the
 * views, fills the wheels in initWheelData and wires the buttons. The latest year is the current
 * year plus an optional offset. In that year the month list ends at the current month, and the
 * current month's day list ends at today; onWheelValueChanged keeps the month and day lists in
 * step as the wheels move. setPendingDate preselects a date through applyPendingYear,
 * applyPendingMonth and applyPendingDay, and each method with a body except setListener first lets
 * the patch proxy take over the call.
 */
package com.minofen.base.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.R;
import com.minofen.base.utils.DateUtils2;

import java.util.Calendar;
import java.util.Date;

/**
 * Implements the wheel change callback itself, so the year and month wheels report to
 * onWheelValueChanged on this instance.
 */
@NBSInstrumented
public class DateSelectDialog extends DialogFragment implements WheelView.OnValueChangeListener {
    /**
     * The patch runtime uses this field to redirect calls, and the check at the top of each method
     * consults it; when a patch reports isSupported, its result is returned and the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the dialog from Bundle arguments only, so the left and right texts and the three
     * flags are kept with the fragment's arguments; yearRange stays at its default of 25 and
     * fullDate at false.
     */
    public static DateSelectDialog newInstance( String left, String right, boolean backEnabled,
                                                boolean cancelable, boolean cancelableOnTouchOutside) {
        // Each boolean is boxed as a Byte of 1 or 0 so that it can travel in the Object array
        // passed to the patch proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right, new Byte(backEnabled ? (byte) 1 : (byte) 0),
                new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(cancelableOnTouchOutside ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1171,
                new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, DateSelectDialog.class);
        if (result.isSupported) {
            return (DateSelectDialog) result.result;
        }
        DateSelectDialog fragment = new DateSelectDialog();
        Bundle arguments = new Bundle();
        arguments.putString("dialog_left", left);
        arguments.putString("dialog_right", right);
        arguments.putBoolean("dialog_back", backEnabled);
        arguments.putBoolean("dialog_cancelable", cancelable);
        arguments.putBoolean("dialog_cancelable_touch_out_side", cancelableOnTouchOutside);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Like the five-argument form, but it also sets yearRange, the number of entries on the year
     * wheel, and fullDate; both are written to fields, not to the arguments Bundle.
     */
    public static DateSelectDialog newInstance( String left, String right, boolean backEnabled,
                                                boolean cancelable, boolean cancelableOnTouchOutside, int yearRange,
                                                boolean fullDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right, new Byte(backEnabled ? (byte) 1 : (byte) 0),
                new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(cancelableOnTouchOutside ? (byte) 1 : (byte) 0),
                new Integer(yearRange), new Byte(fullDate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1172,
                new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE,
                        Boolean.TYPE}, DateSelectDialog.class);
        if (result.isSupported) {
            return (DateSelectDialog) result.result;
        }
        DateSelectDialog fragment = newInstance(left, right, backEnabled, cancelable, cancelableOnTouchOutside);
        fragment.yearRange = yearRange;
        fragment.fullDate = fullDate;
        return fragment;
    }

    /**
     * Moves the latest year forward by yearOffset while the earliest year stays where the plain
     * yearRange would put it. For example, with yearRange 10 and yearOffset 2 the wheel gets 12
     * entries, running from the current year minus 9 to the current year plus 2.
     */
    public static DateSelectDialog newInstance( String left, String right, boolean backEnabled,
                                                boolean cancelable, boolean cancelableOnTouchOutside, int yearRange,
                                                boolean fullDate, int yearOffset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right, new Byte(backEnabled ? (byte) 1 : (byte) 0),
                new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(cancelableOnTouchOutside ? (byte) 1 : (byte) 0),
                new Integer(yearRange), new Byte(fullDate ? (byte) 1 : (byte) 0), new Integer(yearOffset)}, null,
                changeQuickRedirect, true, 1173,
                new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE,
                        Boolean.TYPE, Integer.TYPE}, DateSelectDialog.class);
        if (result.isSupported) {
            return (DateSelectDialog) result.result;
        }
        DateSelectDialog fragment = newInstance(left, right, backEnabled, cancelable, cancelableOnTouchOutside);
        fragment.yearRange = yearRange + yearOffset;
        fragment.fullDate = fullDate;
        fragment.yearOffset = yearOffset;
        return fragment;
    }

    /**
     * Host activity captured in onAttach; onStart reads the window service from it and setupWheel
     * reads colours from it.
     */
    private Activity activity;
    private View rootView;
    private String[] wheelValues;
    private String leftText;
    private String rightText;

    private TextView leftButton;
    private TextView rightButton;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Labels for the year wheel; index yearRange - 1 holds the latest year.
     */
    private String[] years;
    /**
     * All twelve month labels, used when any year other than the latest is selected.
     */
    private String[] months;
    /**
     * Month labels up to and including the current month, used when the latest year is selected.
     */
    private String[] monthsOfYear;
    /**
     * Day labels from 1 up to today, used when the current month of the latest year is selected.
     */
    private String[] daysOfMonth;
    /**
     * Latest selectable year: the calendar year plus yearOffset.
     */
    private int selectedYear;
    private int yearOffset = 0;
    private int yearRange = 25;
    /**
     * Current month as read from Calendar, 0-based.
     */
    private int selectedMonth;

    private int dayOfMonth;
    /**
     * Year of the year wheel's current entry, kept up to date by onWheelValueChanged and
     * applyPendingYear.
     */
    private int yearValue;
    /**
     * 0-based index of the chosen month; it starts at 0 and changes only when the month wheel
     * moves or applyPendingMonth finds a match.
     */
    private int monthIndex;
    /**
     * Day waiting to be applied by applyPendingDay; 0 means none.
     */
    private int pendingDay;
    private boolean cancelable;
    /**
     * When true, the key listener consumes the back key-down instead of passing it on.
     */
    private boolean backEnabled;
    private boolean cancelableOnTouchOutside;
    private boolean fullDate;
    private OnDateSelectListener listener;
    /**
     * Year and month waiting to be applied; 0 means none, and each apply step resets its own
     * value.
     */
    private int pendingYear;
    private int pendingMonth;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1175, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // The cast requires the host context to be an Activity, and it runs before onStart and
        // setupWheel need the field.
        this.activity = (Activity) context;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The instrumentation calls around the lifecycle body only record timing and do not change
        // the dialog.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.minofen.base.views.dialog.DateSelectDialog");
        super.onStart();
        // Pins the dialog to the bottom of the screen and stretches it to the full display width,
        // while keeping the height the window already has.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        getDialog().getWindow().setLayout(outMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.minofen.base.views.dialog.DateSelectDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1177, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance; each missing boolean key falls back to
        // false.
        Bundle arguments = getArguments();

        wheelValues = arguments.getStringArray("dialog_wheel");
        leftText = arguments.getString("dialog_left");
        rightText = arguments.getString("dialog_right");
        backEnabled = arguments.getBoolean("dialog_back", false);
        cancelable = arguments.getBoolean("dialog_cancelable", false);
        cancelableOnTouchOutside = arguments.getBoolean("dialog_cancelable_touch_out_side", false);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1178, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.minofen.base.views.dialog.DateSelectDialog", container);
        // The title feature has to be dropped before content is attached to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_select_date, null);
        // The views must be looked up before initWheelData and bindListeners, because both of them
        // use the views.
        findViews();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // A colour of 0 is fully transparent, so the layout's own background shows instead of the
        // window's.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        initWheelData();
        bindListeners();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.minofen.base.views.dialog.DateSelectDialog");
        return rootView;
    }

    private void initWheelData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the current date once; every limit on the latest year comes from these three
        // values.
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR) + yearOffset;
        yearValue = selectedYear;

        // 当前月份(从0开始)
        selectedMonth = calendar.get(Calendar.MONTH);
        // 当天是本月第几天
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // monthsOfYear and daysOfMonth are sized so that the latest year offers nothing after the
        // current month or today. For example, with selectedMonth 4 there are 5 month labels, 1月
        // to 5月.
        years = new String[yearRange];
        months = new String[12];
        monthsOfYear = new String[selectedMonth + 1];
        daysOfMonth = new String[dayOfMonth];

        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // Entry i is selectedYear + i - (yearRange - 1). With yearRange 3, the labels are
        // selectedYear - 2, selectedYear - 1 and selectedYear, in that order.
        for (int i = 0; i < yearRange; i++) {
            years[i] = selectedYear + i - (yearRange - 1) + "年";
        }
        setupWheel(yearWheel, years);
        yearWheel.setOnValueChangedListener(this);
        // The wheel starts on its last entry, the latest year, which is why the month wheel is
        // filled with monthsOfYear below.
        yearWheel.setValue(yearRange - 1);

        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        for (int i = 0; i < selectedMonth + 1; i++) {
            monthsOfYear[i] = (i + 1) + "月";
        }
        setupWheel(monthWheel, monthsOfYear);
        monthWheel.setOnValueChangedListener(this);

        for (int i = 0; i < dayOfMonth; i++) {
            daysOfMonth[i] = (i + 1) + "号";
        }

        // monthIndex is still 0 here, so the day list is built for the first month. When the
        // current month is the first month, that is also the current month and the days stop at
        // today; otherwise the full month length from getDayItems is used.
        if (selectedMonth == 0) {
            setupWheel(dayWheel, daysOfMonth);
        } else {
            setupWheel(dayWheel, getDayItems(new Date(yearValue, monthIndex, 1)));
        }
    }

    @Override
    public void onWheelValueChanged(WheelView wheel, int oldValue, int newValue) {
        if (PatchProxy.proxy(new Object[]{wheel, new Integer(oldValue), new Integer(newValue)}, this, changeQuickRedirect, false, 1180, new Class[]{WheelView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For the year wheel, newValue maps to a year by the same rule that built the labels, so
        // index yearRange - 1 gives selectedYear.
        if (wheel == yearWheel) {
            yearValue = selectedYear - yearRange + newValue + 1;
            dayWheel.refreshDisplayedValues(getDayItems(new Date(yearValue, monthIndex, 1)));
            // The last index is the latest year, which offers months only up to the current one;
            // any other year offers all twelve.
            if (years.length == newValue +1){
                monthWheel.refreshDisplayedValues(monthsOfYear);
                // After a year change, the day list is rebuilt for the first month of yearValue.
                // The exception is when the current month is the first month and the latest year
                // is selected; then the list stops at today.
                if (selectedMonth == 0 && yearWheel.getValue() == years.length - 1) {
                    dayWheel.refreshDisplayedValues(daysOfMonth);
                }else{
                    dayWheel.refreshDisplayedValues(getDayItems(new Date(yearValue, 0, 1)));
                }
            }else{
                monthWheel.refreshDisplayedValues(months);
                if (selectedMonth == 0 && yearWheel.getValue() == years.length - 1) {
                    dayWheel.refreshDisplayedValues(daysOfMonth);
                }else{
                    dayWheel.refreshDisplayedValues(getDayItems(new Date(yearValue, 0, 1)));
                }
            }
        }
        // For the month wheel, the day list ends at today only when the chosen month is the
        // current month and the year wheel is on its last entry; otherwise it covers the full
        // length of that month.
        if (wheel == monthWheel) {
            monthIndex = newValue;
            if (selectedMonth == newValue && yearWheel.getValue() == years.length - 1) {
                dayWheel.refreshDisplayedValues(daysOfMonth);
            }else{
                dayWheel.refreshDisplayedValues(getDayItems(new Date(yearValue, monthIndex, 1)));
            }
        }
    }

    String[] getDayItems(final Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 1181, new Class[]{Date.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // The count of days comes from DateUtils2.getDaysInMonth; a count of 30 yields the labels
        // 1号 through 30号.
        int count = DateUtils2.getDaysInMonth(date);

        String[] days = new String[count];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + "号";
        }
        return days;
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cancel button only notifies the listener; the dialog is not dismissed here.
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1194, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1195, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // Joins the three current labels, for example a year label followed by 3月 and
                    // 15号. A wheel without displayed values contributes the text null.
                    listener.onConfirm(getWheelValue(yearWheel) + getWheelValue(monthWheel) + getWheelValue(dayWheel));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 1196, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // With backEnabled set, returning true marks the back key-down as handled. Every
                // other key and action, and the back key when backEnabled is false, is left to the
                // dialog's default handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && backEnabled;
            }
        });
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leftButton = (TextView) rootView.findViewById(R.id.tv_wheel_dialog_left);
        rightButton = (TextView) rootView.findViewById(R.id.tv_wheel_dialog_right);
        // 月
        monthWheel = (WheelView) rootView.findViewById(R.id.mouth);
        // 年
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        // 范围  day最大最小值取决于年和月
        dayWheel = (WheelView) rootView.findViewById(R.id.day);

        // A tap on the space area calls this fragment's onStop directly, not a dismiss method.
        rootView.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1197, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onStop();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private String getWheelValue(WheelView wheelView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{wheelView}, this, changeQuickRedirect, false, 1184, new Class[]{WheelView.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String[] displayValues = wheelView.getDisplayedValues();
        // Displayed values are indexed from zero, while the wheel value starts at its minimum, so
        // the minimum is subtracted. For example, minimum 0 and value 3 give the fourth label.
        return displayValues == null ? null : displayValues[wheelView.getValue() - wheelView.getMinValue()];
    }

    /**
     * Gives all three wheels the same look: the labels, no wrap-around at either end, and the
     * divider, selected and normal text colours read from the host activity's resources.
     */
    private void setupWheel(WheelView wheelView, String[] items) {
        if (PatchProxy.proxy(new Object[]{wheelView, items}, this, changeQuickRedirect, false, 1185, new Class[]{WheelView.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        wheelView.refreshDisplayedValues(items);
        wheelView.setWrapSelectorWheel(false);
        wheelView.setDividerColor(activity.getResources().getColor(R.color.wheel_view_divider));
        wheelView.setSelectedTextColor(activity.getResources().getColor(R.color.brand_green));
        wheelView.setNormalTextColor(activity.getResources().getColor(R.color.text_gray));
    }

    /**
     * Has no patch check. While the listener is null, both buttons do nothing beyond
     * instrumentation.
     */
    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * onConfirm receives the three labels joined into one string, not separate numbers.
     */
    public interface OnDateSelectListener {
        public void onCancel();

        public void onConfirm(String value);
    }

    /**
     * Parses each year label back to a number with 年 removed. On a match, the year wheel jumps
     * there without animation, and yearValue and the month list are set the way
     * onWheelValueChanged sets them. When nothing matches, nothing moves.
     */
    private void applyPendingYear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pendingYear == 0) {
            return;
        }
        try {
            // years is null until initWheelData runs, so a date set before the view exists is
            // dropped here; pendingYear is cleared either way.
            if (years != null){
            for (int i = 0; i < years.length; i++) {
                if (!TextUtils.isEmpty(years[i])) {
                    int year = Integer.parseInt(years[i].replace("年", ""));
                    if (year == pendingYear) {
                        yearValue = selectedYear - yearRange + i + 1;
                        yearWheel.scrollToIndex(i, false);
                        if (years.length == i + 1) {
                            monthWheel.refreshDisplayedValues(monthsOfYear);
                        }else{
                            monthWheel.refreshDisplayedValues(months);
                        }
                    }
                }
            }
        }}catch (Exception e){
            pendingYear = 0;
        }
        pendingYear = 0;
    }

    private void applyPendingMonth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pendingMonth == 0) {
            return;
        }
        try {
            if (months != null) {
                for (int i = 0; i < months.length; i++) {
                    // Labels are 1-based and indexes 0-based, so pendingMonth 3 matches index 2;
                    // the search always runs over all twelve labels.
                    if (!TextUtils.isEmpty(months[i])) {
                        // 界面上实际的月份(比当前数组的Idx大1)与给定的月份吻合
                        int month = Integer.parseInt(months[i].replace("月", ""));
                        if (month == pendingMonth) {
                            monthIndex = i;
                            monthWheel.scrollToIndex(i, false);
                            // yearValue equal to selectedYear means the latest year, where the
                            // days of the current month stop at today.
                            if (selectedMonth == monthIndex && yearValue == selectedYear) {
                                dayWheel.refreshDisplayedValues(daysOfMonth);
                            }else{
                                dayWheel.refreshDisplayedValues(getDayItems(new Date(yearValue, monthIndex, 1)));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        pendingMonth = 0;
    }

    private void applyPendingDay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pendingDay == 0) {
            return;
        }
        try {
            // Rebuilds the day labels from yearValue and monthIndex instead of reading the wheel,
            // so this step depends on the two before it. A pendingDay beyond the month's length
            // selects nothing.
            String[] days = getDayItems(new Date(yearValue, monthIndex, 1));
            if (days != null) {

                for (int i = 0; i < days.length; i++) {
                    if (!TextUtils.isEmpty(days[i])) {
                        // 界面上实际的日期(比当前数组的Idx大1)与给定的日期吻合
                        int day = Integer.parseInt(days[i].replace("号", ""));
                        if (day == pendingDay) {
                            dayWheel.setSelectedIndex(i);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        pendingDay = 0;
    }

    public void setPendingDate(int year, int month, int day) {
        if (PatchProxy.proxy(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, this, changeQuickRedirect, false, 1190, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A zero in any part means no date and leaves the wheels untouched.
        if (year == 0 || month == 0 || day == 0) {
            return;
        }
        pendingYear = year;
        pendingMonth = month;
        pendingDay = day;
        // The order matters: the month step reads the yearValue set by the year step, and the day
        // step reads both yearValue and monthIndex. The view must already exist, or the values are
        // discarded.
        try {
            applyPendingYear();
            applyPendingMonth();
            applyPendingDay();
        }catch (Exception e){

        }
    }
    public void setPendingDate(String year, String month, String day) {
        if (PatchProxy.proxy(new Object[]{year, month, day}, this, changeQuickRedirect, false, 1191, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty part skips everything.
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day)) {
            return;
        }
        // A non-numeric part throws from parseInt and ends the call inside the catch, before any
        // apply step runs.
        try {
            pendingYear = Integer.parseInt(year);
            pendingMonth = Integer.parseInt(month);
            pendingDay = Integer.parseInt(day);
            applyPendingYear();
            applyPendingMonth();
            applyPendingDay();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.minofen.base.views.dialog.DateSelectDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.base.views.dialog.DateSelectDialog");
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the fragment's visibility at pause time to the instrumentation before the normal
        // pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

}
