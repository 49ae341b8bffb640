package com.minofen.base.views.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * 滚轮选择器：以 NumberPicker 显示一组文字，值即选中项的下标。
 */
public class WheelView extends NumberPicker {

    public interface OnValueChangeListener {
        void onWheelValueChanged(WheelView wheel, int oldValue, int newValue);
    }

    private int selectedTextColor;
    private boolean selectedColorSet;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 换成新的一组文字，选中第一项 */
    public void setItems(String[] items) {
        replaceItems(items);
        setValue(0);
    }

    /** 换成新的一组文字，原下标超出时选中最后一项 */
    public void refreshDisplayedValues(String[] items) {
        int old = getValue();
        replaceItems(items);
        setValue(Math.min(old, getMaxValue()));
    }

    private void replaceItems(String[] items) {
        int count = items == null ? 0 : items.length;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(count - 1, 0));
        if (count > 0) {
            setDisplayedValues(items);
        }
    }

    public void scrollToIndex(int index) {
        setValue(index);
    }

    public void scrollToIndex(int index, boolean smooth) {
        setValue(index);
    }

    public void setSelectedIndex(int index) {
        setValue(index);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onWheelValueChanged(WheelView.this, oldVal, newVal);
            }
        });
    }

    /** 中间选中项的文字颜色 */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        selectedColorSet = true;
        applySelectedColor();
    }

    /** 其余各项的文字颜色 */
    public void setNormalTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
        applySelectedColor();
    }

    private void applySelectedColor() {
        if (!selectedColorSet) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(selectedTextColor);
            }
        }
        invalidate();
    }

    /** 选中项上下两条分隔线的颜色 */
    public void setDividerColor(int color) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(color));
            invalidate();
        } catch (Exception ignore) {
        }
    }
}
