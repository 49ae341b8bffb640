package com.minofen.insurance.module.borrowmoney.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.NumberPicker;

import com.minofen.base.views.dialog.WheelView;
import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelDialogFragmentTest {

    private final List<String> picked = new ArrayList<>();

    private WheelDialogFragment show(String... items) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WheelDialogFragment dialog = WheelDialogFragment.newInstance(items);
        dialog.setListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onValueChanged(int position, String value) {
                picked.add("changed " + position + " " + value);
            }

            @Override
            public void onClickLeft(String value) {
                picked.add("left " + value);
            }

            @Override
            public void onClickRight(int position, String value) {
                picked.add("right " + position + " " + value);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "wheel");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void theRightButtonReportsTheItemOnTheWheel() {
        WheelDialogFragment dialog = show("3个月", "6个月", "12个月");
        WheelView wheel = (WheelView) dialog.getDialog().findViewById(R.id.WheelView_dialog);

        wheel.setValue(wheel.getMinValue() + 2);
        dialog.getDialog().findViewById(R.id.tv_wheel_dialog_right).performClick();

        assertEquals("right 2 12个月", picked.get(picked.size() - 1));
    }

    @Test
    public void turningTheWheelReportsTheNewItem() throws Exception {
        WheelDialogFragment dialog = show("3个月", "6个月", "12个月");
        WheelView wheel = (WheelView) dialog.getDialog().findViewById(R.id.WheelView_dialog);
        Field field = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        field.setAccessible(true);
        NumberPicker.OnValueChangeListener turned = (NumberPicker.OnValueChangeListener) field.get(wheel);

        turned.onValueChange(wheel, wheel.getMinValue(), wheel.getMinValue() + 1);

        assertEquals("changed 1 6个月", picked.get(picked.size() - 1));
    }
}
