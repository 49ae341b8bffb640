package com.minofen.insurance.module.carinsurance;

import static com.minofen.testing.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

/**
 * The add-car form (shown through its fragment tag): the car handed back by the model-year step
 * fills it, and saving binds the vehicle and returns to the car home.
 */
@RunWith(RobolectricTestRunner.class)
public class CarInsuranceAddCarActivityTest {

    @Test
    public void savingTheFilledFormBindsTheCarAndReturnsToTheCarHome() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CarInsuranceAddCarActivity.class)
                .putExtra("hasData", true)
                .putExtra("brand", "大众朗逸")
                .putExtra("plateNumber", "沪b12345")
                .putExtra("vinNo", "lsvab1234")
                .putExtra("registerDate", "2019-03-02")
                .putExtra("engineNo", "e1");
        CarInsuranceAddCarActivity activity =
                Robolectric.buildActivity(CarInsuranceAddCarActivity.class, intent).setup().get();
        assertEquals("沪", ((TextView) activity.findViewById(R.id.car_license)).getText().toString());
        assertEquals("2019年03月02号", ((TextView) activity.findViewById(R.id.tv_register_time)).getText().toString());

        activity.findViewById(R.id.confirm_btn).performClick();
        Intent home = nextStarted(activity);
        assertNotNull(home);
        assertEquals(CarInsuranceActivityV3.class.getName(), home.getComponent().getClassName());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/vehicle/bind"));
    }
}
