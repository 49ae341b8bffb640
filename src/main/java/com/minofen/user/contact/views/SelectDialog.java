/*
 * Configuration goes into the fragment arguments through newInstance and is read back in
 * onCreateView, which builds the whole layout in code: a two-button bar above a WheelView holding
 * the options. The listener lives only in a field set by setListener, not in the arguments.
 * Neither button handler dismisses the dialog.
 */
package com.minofen.user.contact.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.minofen.base.views.dialog.WheelView;

/**
 * 从一组选项里选一项的底部滚轮对话框：左键取消，右键确认当前选中的一项。
 * 参数与 DateSelectDialog 相同，多一组选项。
 */
public class SelectDialog extends DialogFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them.
     */
    private static final String KEY_LEFT = "dialog_left";
    private static final String KEY_RIGHT = "dialog_right";
    private static final String KEY_BACK = "dialog_back";
    private static final String KEY_CANCELABLE = "dialog_cancelable";
    private static final String KEY_TOUCH_OUTSIDE = "dialog_cancelable_touch_out_side";
    private static final String KEY_ITEMS = "dialog_items";

    private OnSelectListener listener;
    private WheelView wheelView;
    private String[] items;

    public static SelectDialog newInstance(String left, String right, boolean backEnabled,
                                           boolean cancelable, boolean cancelableOnTouchOutside, String[] items) {
        SelectDialog fragment = new SelectDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_LEFT, left);
        arguments.putString(KEY_RIGHT, right);
        arguments.putBoolean(KEY_BACK, backEnabled);
        arguments.putBoolean(KEY_CANCELABLE, cancelable);
        arguments.putBoolean(KEY_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        arguments.putStringArray(KEY_ITEMS, items);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments an empty Bundle stands in, so the boolean flags read as false and the
        // button labels as null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        items = args.getStringArray(KEY_ITEMS);
        // Missing options become an empty array, so the length checks below and in getSelected
        // need no null test.
        if (items == null) {
            items = new String[0];
        }
        // getDialog is null when the fragment is shown as an ordinary embedded view, so the window
        // setup is skipped in that case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(args.getBoolean(KEY_CANCELABLE));
            getDialog().setCanceledOnTouchOutside(args.getBoolean(KEY_TOUCH_OUTSIDE));
            if (getDialog().getWindow() != null) {
                // A ColorDrawable with value 0 is fully transparent, so only the white root is
                // visible, pinned to the bottom of the screen.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                getDialog().getWindow().setGravity(Gravity.BOTTOM);
            }
        }

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView left = button(inflater, args.getString(KEY_LEFT), Gravity.START);
        TextView right = button(inflater, args.getString(KEY_RIGHT), Gravity.END);
        // Zero width with weight 1 on both gives each button half the bar; their gravities push
        // the labels to opposite edges.
        bar.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        wheelView = new WheelView(inflater.getContext());
        // With no options the wheel keeps whatever it shows by default.
        if (items.length > 0) {
            wheelView.refreshDisplayedValues(items);
        }
        wheelView.setWrapSelectorWheel(false);
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing while there are no options or no listener.
                if (listener != null && items.length > 0) {
                    listener.onConfirm(getSelected());
                }
            }
        });
        return root;
    }

    /**
     * 当前选中的选项；没有选项时为 null
     */
    String getSelected() {
        if (wheelView == null || items.length == 0) {
            return null;
        }
        // The wheel value is offset by its minimum to get an array index: with minimum 0 and value
        // 2, or minimum 1 and value 3, the result is items[2]. This relies on the wheel's range
        // matching the items array.
        return items[wheelView.getValue() - wheelView.getMinValue()];
    }

    private static TextView button(LayoutInflater inflater, String text, int gravity) {
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        // OR-ing in CENTER_VERTICAL keeps the given horizontal side while centring the text
        // vertically.
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        // Converts 15 dp to pixels; at density 2.0 the padding is 30 px on every side.
        int pad = (int) (15 * inflater.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * onConfirm receives the option under the wheel; onCancel is sent by the left button.
     */
    public interface OnSelectListener {
        void onConfirm(String result);

        void onCancel();
    }
}
