package com.minofen.policy.tiger.ui;

import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindCarNumberActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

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

    @Test
    public void aBoundPlateOpensItsDetail() throws Exception {
        AppEnv.debugMode = true;
        logIn();
        BindCarNumberActivity activity = Robolectric.buildActivity(BindCarNumberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_car_number)).setText("粤B12345");
        ((EditText) activity.findViewById(R.id.et_tuhu_order_number)).setText("TH001");

        activity.findViewById(R.id.btn_bind_car_number).performClick();
        Intent next = nextStarted(activity);

        assertEquals(CarNumberDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("粤B12345", next.getStringExtra("carLicence"));
    }
}
