package com.minofen.policy.tiger.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindCarNumberActivityTest {

    @Test
    public void bindingOpensOnlyForASevenCharacterPlateWithAnOrderNumber() {
        BindCarNumberActivity activity = Robolectric.buildActivity(BindCarNumberActivity.class).setup().get();
        EditText plate = activity.findViewById(R.id.et_car_number);
        EditText order = activity.findViewById(R.id.et_tuhu_order_number);
        Button bind = activity.findViewById(R.id.btn_bind_car_number);

        plate.setText("粤B12345");
        assertFalse(bind.isEnabled());
        order.setText("TH001");
        assertTrue(bind.isEnabled());
        plate.setText("粤B1234");
        assertFalse(bind.isEnabled());
        plate.setText("粤B123456");
        assertFalse(bind.isEnabled());
    }
}
