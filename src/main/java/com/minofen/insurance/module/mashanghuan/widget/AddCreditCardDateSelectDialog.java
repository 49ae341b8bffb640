/*
 * A bottom-anchored dialog for picking a year and a month on two WheelViews. newInstance packs the
 * button labels and back and cancel flags into arguments, and onCreate unpacks them. onCreateView
 * then builds three label arrays: years from the current year to 50 years ahead, all twelve
 * months, and the months left in the current year. It fills the wheels and wires the buttons. When
 * the year wheel's value moves to or away from 0, the month wheel switches between the remaining
 * and the full month list. The confirm button passes the shown year and month labels to
 * OnWheelDialogListener.
 */
package com.minofen.insurance.module.mashanghuan.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.base.views.dialog.WheelView;

import java.util.Calendar;

public class AddCreditCardDateSelectDialog extends DialogFragment implements WheelView.OnValueChangeListener {

    /**
     * newInstance writes these argument keys and onCreate reads them, so each pair must use the
     * same constant.
     */
    private static final String KEY_WHEEL = "dialog_wheel";
    private static final String KEY_LEFT = "dialog_left";
    private static final String KEY_RIGHT = "dialog_right";
    private static final String KEY_BACK = "dialog_back";
    private static final String KEY_CANCELABLE = "dialog_cancelable";
    private static final String KEY_CANCELABLE_TOUCH_OUT_SIDE = "dialog_cancelable_touch_out_side";

    private View rootView;
    private Activity activity;

    private WheelView leftWheel;

    private WheelView rightWheel;

    private String leftLabel;
    private String rightLabel;
    /**
     * A flag missing from the arguments reads as false.
     */
    private boolean cancelableTouchOutside;
    private boolean cancelable;
    private boolean backEnabled;

    private TextView leftText;
    private TextView rightText;

    private String[] wheelValues;

    private OnWheelDialogListener listener;

    /**
     * currentMonth is 1-based: Calendar.MONTH counts from 0, so one is added in initDateData.
     */
    private int currentYear;
    private int currentMonth;

    private String[] years;
    private String[] months;
    /**
     * Holds 13 - currentMonth labels: three in October ("10月" to "12月"), one in December.
     */
    private String[] remainingMonths;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws. onStart and setupWheels use
        // the activity for the window service and colour resources.
        this.activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, once the dialog window exists. The width is set to the full screen
        // width in pixels and the window's current height is kept.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        getDialog().getWindow().setLayout(outMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, so instances should come from newInstance; a dialog built
        // with the bare constructor gets a null bundle here and throws.
        Bundle bundle = getArguments();
        wheelValues = bundle.getStringArray(KEY_WHEEL);
        leftLabel = bundle.getString(KEY_LEFT);
        rightLabel = bundle.getString(KEY_RIGHT);
        backEnabled = bundle.getBoolean(KEY_BACK, false);
        cancelable = bundle.getBoolean(KEY_CANCELABLE, false);
        cancelableTouchOutside = bundle.getBoolean(KEY_CANCELABLE_TOUCH_OUT_SIDE, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which happens
        // only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_add_credit_card_select_date, null);
        findViews();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // A fully transparent background leaves only the inflated layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelableTouchOutside);

        // Order matters. findViews must come first, so the wheels and texts exist. initDateData
        // must run before setupWheels, which fills the wheels from years and remainingMonths.
        initDateData();
        setupWheels();
        setListeners();

        return rootView;
    }

    private void initDateData(){
        //获取日历实例（默认当前时间）
        Calendar calendar = Calendar.getInstance();
        //获取年
        currentYear = calendar.get(Calendar.YEAR);
        //获取月
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        AppLog.log("mouth + =" + currentMonth);

        // years[i] is currentYear + i with a "年" suffix, for i from 0 to 50, so 51 entries
        // starting at this year.
        years = new String[51];//0-50
        months = new String[12];//1-12
        remainingMonths = new String[12 - currentMonth + 1];


        for (int i = 0; i < 51; i++) {
            years[i] = (currentYear + i) + "年";
        }

        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }

        // With currentMonth 10, i runs from 0 to 2 and gives "10月", "11月", "12月".
        for (int i = 0; i < 12 - currentMonth + 1; i++) {
            remainingMonths[i] = (currentMonth + i) + "月";
        }

    }
    private void setListeners() {
        // The cancel button only notifies the listener and does not dismiss the dialog, so
        // dismissing is the listener's job.
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLeft();
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the shown label strings, such as a year with "年" and
                    // "10月", not numbers.
                    listener.onClickRight(getSelectedYear(), getSelectedMonth());
                }
            }
        });
        // On back-key down this returns backEnabled. Returning true consumes the key and the
        // dialog stays open; false lets the dialog's normal back handling run, which cancels only
        // if cancelable is set.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return backEnabled;
                }
                return false;
            }
        });
    }

    private void setupWheels() {

        leftText.setText(leftLabel);
        rightText.setText(rightLabel);

        //左边显示年份
        leftWheel.refreshDisplayedValues(years);
        // Only the year wheel is observed; the month wheel's value is read only when confirm is
        // pressed.
        leftWheel.setOnValueChangedListener(this);
        leftWheel.setWrapSelectorWheel(false);//true:值循环显示；false:不循环显示
        leftWheel.setDividerColor(activity.getResources().getColor(R.color.wheel_view_divider));
        leftWheel.setSelectedTextColor(activity.getResources().getColor(R.color.minofen_normal_green_color));
        leftWheel.setNormalTextColor(activity.getResources().getColor(R.color.default_font_sub_color));

        //右边动态显示月份
        rightWheel.refreshDisplayedValues(remainingMonths);
        rightWheel.setWrapSelectorWheel(false);
        rightWheel.setDividerColor(activity.getResources().getColor(R.color.wheel_view_divider));
        rightWheel.setSelectedTextColor(activity.getResources().getColor(R.color.minofen_normal_green_color));
        rightWheel.setNormalTextColor(activity.getResources().getColor(R.color.default_font_sub_color));
    }

    private void findViews() {
        leftText = (TextView) rootView.findViewById(R.id.tv_wheel_dialog_left);
        rightText = (TextView) rootView.findViewById(R.id.tv_wheel_dialog_right);
        rightWheel = (WheelView) rootView.findViewById(R.id.wheelView_dialog_right);
        leftWheel = (WheelView) rootView.findViewById(R.id.wheelView_dialog_left);
    }


    public static AddCreditCardDateSelectDialog newInstance(String left, String right,
                                                            boolean back, boolean cancelable, boolean cancelableTouchOutside) {
        AddCreditCardDateSelectDialog dialog = new AddCreditCardDateSelectDialog();
        Bundle args = new Bundle();
        args.putString(KEY_LEFT, left);
        args.putString(KEY_RIGHT, right);
        args.putBoolean(KEY_BACK, back);
        args.putBoolean(KEY_CANCELABLE, cancelable);
        args.putBoolean(KEY_CANCELABLE_TOUCH_OUT_SIDE, cancelableTouchOutside);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Uses the labels "取消" (cancel) and "确定" (confirm), consumes the back key, and allows no
     * cancelling by touch outside or by back.
     */
    public static AddCreditCardDateSelectDialog newDefaultInstance() {
        return newInstance("取消", "确定", true, false, false);
    }

    private String getSelectedYear() {// 页面显示的年份值
        String[] data = leftWheel.getDisplayedValues();
        if (data == null) {
            return null;
        }
        // The wheel value is shifted by its minimum to give an array index: with minimum 0 and
        // value 3, this returns data[3]. The result is null if the wheel shows no values.
        int index = leftWheel.getValue() - leftWheel.getMinValue();
        return data[index];
    }

    private String getSelectedMonth() {
        String[] data = rightWheel.getDisplayedValues();
        if (data == null) {
            return null;
        }
        int index = rightWheel.getValue() - rightWheel.getMinValue();
        return data[index];
    }

    public void setOnWheelDialogListener(OnWheelDialogListener listener) {
        this.listener = listener;
    }


    /**
     * Moving onto value 0 brings back the remaining months, and moving off 0 loads all twelve.
     * Moves between two nonzero values change nothing. So old 0 to new 2 loads months, old 2 to
     * new 5 keeps them, and old 5 to new 0 restores remainingMonths.
     */
    @Override
    public void onWheelValueChanged(WheelView picker, int oldVal, int newVal) {
        if (newVal == 0) {
            rightWheel.refreshDisplayedValues(remainingMonths);
        } else if (oldVal == 0) {
            rightWheel.refreshDisplayedValues(months);
        }
    }

    public interface OnWheelDialogListener {
        void onClickLeft();

        /**
         * onClickRight receives the year label first and the month label second.
         */
        void onClickRight(String currentDate, String currentValue);

        void onValueChanged(int newValue, String currentDate);
    }
}
