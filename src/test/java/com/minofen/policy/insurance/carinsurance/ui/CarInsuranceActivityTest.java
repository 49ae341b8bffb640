package com.minofen.policy.insurance.carinsurance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.minofen.policy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class CarInsuranceActivityTest {

    @Test
    public void theCarFromTheBackendIsShownOnTheCarHome() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            // what the application does at start; Robolectric's application has no native library
            // folder, which Fresco's loader needs
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
        CarInsuranceActivity activity = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        TextView plate = activity.findViewById(R.id.tv_plate);

        long end = System.currentTimeMillis() + 10000;
        while (activity.homeInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("沪A12345", plate.getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/vehicle/home"));
    }
}
