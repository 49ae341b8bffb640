/*
 * A bottom-anchored dialog that shows a wheel picker of strings between two text buttons.
 * newInstance stores the items, button labels and the three cancel flags in the arguments bundle.
 * onCreate reads them back, then onCreateView inflates the layout, finds the views, configures the
 * dialog window, fills the wheel and attaches the listeners, in that order. onStart stretches the
 * window to the full screen width. Button clicks and wheel changes go to the OnWheelDialogListener
 * given through setListener as a zero-based position (wheel value minus its minimum) plus the
 * displayed string. When no listener is set these events are dropped.
 */
package com.minofen.insurance.module.borrowmoney.fragment;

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

import com.minofen.insurance.R;
import com.minofen.base.views.dialog.WheelView;

public class WheelDialogFragment extends DialogFragment implements WheelView.OnValueChangeListener {

    /**
     * Keys for the arguments bundle. Arguments are restored by the framework when the fragment is
     * recreated, so the configuration survives that.
     */
    private static final String KEY_WHEEL_ITEMS = "dialog_wheel";
    private static final String KEY_LEFT_TEXT = "dialog_left";
    private static final String KEY_RIGHT_TEXT = "dialog_right";
    private static final String KEY_CANCEL_ON_BACK = "dialog_back";
    private static final String KEY_CANCELABLE = "dialog_cancelable";
    private static final String KEY_CANCELABLE_TOUCH_OUTSIDE = "dialog_cancelable_touch_out_side";
    private WheelView wheelView;
    private TextView leftButton;
    private TextView rightButton;
    private OnWheelDialogListener listener;
    private String leftText;
    private String rightText;
    private String[] items;
    private boolean cancelOnBack;
    private boolean cancelable;
    private boolean cancelableTouchOutside;
    private View contentView;
    private Activity activity;

    public static WheelDialogFragment newInstance(String[] items, String left, String right,
        boolean cancelOnBack, boolean cancelable, boolean cancelableTouchOutside) {
        WheelDialogFragment fragment = new WheelDialogFragment();
        Bundle b = new Bundle();
        b.putStringArray(KEY_WHEEL_ITEMS, items);
        b.putString(KEY_LEFT_TEXT, left);
        b.putString(KEY_RIGHT_TEXT, right);
        b.putBoolean(KEY_CANCEL_ON_BACK, cancelOnBack);
        b.putBoolean(KEY_CANCELABLE, cancelable);
        b.putBoolean(KEY_CANCELABLE_TOUCH_OUTSIDE, cancelableTouchOutside);
        fragment.setArguments(b);
        return fragment;
    }

    public static WheelDialogFragment newInstance(String[] items) {
        // Defaults: the left label "取消" and the right label "确定". Back presses are consumed, the
        // dialog is not cancelable, and it does not cancel on an outside touch.
        return newInstance(items, "取消", "确定", true, false, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity. It is kept for resource lookups and the window service
        // in populateViews and onStart.
        activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog window exists, so its gravity and size can be changed
        // here.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width becomes the display width in pixels, and the current height attribute is kept. For
        // example, on a 1080-pixel-wide display the dialog spans all 1080 pixels at the bottom.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // getArguments comes from newInstance. Missing booleans fall back to false below.
        items = b.getStringArray(KEY_WHEEL_ITEMS);
        leftText = b.getString(KEY_LEFT_TEXT);
        rightText = b.getString(KEY_RIGHT_TEXT);
        cancelOnBack = b.getBoolean(KEY_CANCEL_ON_BACK, false);
        cancelable = b.getBoolean(KEY_CANCELABLE, false);
        cancelableTouchOutside = b.getBoolean(KEY_CANCELABLE_TOUCH_OUTSIDE, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set. The content is
        // set only after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(R.layout.view_dialog_wheel, null);
        findViews();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // A fully transparent background lets the inflated layout's own background and shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelableTouchOutside);
        // populateViews and bindListeners use the views found by findViews, so they must come
        // after it.
        populateViews();
        bindListeners();
        return contentView;
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onClickLeft(getSelectedValue());
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    // Example: with a minimum of 0 and the wheel on value 2, the position is 2 and
                    // the string is the third displayed item.
                    listener.onClickRight(wheelView.getValue() - wheelView.getMinValue(), getSelectedValue());
                }
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // consume the back key press only when configured to
                return keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN && cancelOnBack;
            }
        });
    }

    private void populateViews() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        wheelView.setItems(items);
        wheelView.setWrapSelectorWheel(false);
        wheelView.setDividerColor(activity.getResources().getColor(R.color.wheel_view_divider));
        wheelView.setSelectedTextColor(activity.getResources().getColor(R.color.minofen_normal_green_color));
        wheelView.setNormalTextColor(activity.getResources().getColor(R.color.default_font_sub_color));
        wheelView.setOnValueChangedListener(this);
    }

    private void findViews() {
        leftButton = (TextView) contentView.findViewById(R.id.tv_wheel_dialog_left);
        rightButton = (TextView) contentView.findViewById(R.id.tv_wheel_dialog_right);
        wheelView = (WheelView) contentView.findViewById(R.id.WheelView_dialog);
    }

    private String getSelectedValue() {
        String[] array = wheelView.getDisplayedValues();
        // Wheel values start at getMinValue, so subtracting it gives the array index. The result
        // is null when the wheel has no displayed values.
        return array == null ? null : array[wheelView.getValue() - wheelView.getMinValue()];
    }

    @Override public void onWheelValueChanged(WheelView picker, int oldVal, int newVal) {
        String[] values = wheelView.getDisplayedValues();
        if (values != null && listener != null) {
            // newVal is mapped to an index the same way as in getSelectedValue, so listeners get
            // the same position scheme from every callback.
            listener.onValueChanged(newVal - wheelView.getMinValue(), values[newVal - wheelView.getMinValue()]);
        }
    }

    public void setListener(OnWheelDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the dialog: the left-button click, the right-button click, and each wheel
     * change, each with the selected value.
     */
    public interface OnWheelDialogListener {
        void onClickLeft(String selectedValue);

        void onClickRight(int selectedPosition, String selectedValue);

        void onValueChanged(int selectedPosition, String selectedValue);
    }
}
