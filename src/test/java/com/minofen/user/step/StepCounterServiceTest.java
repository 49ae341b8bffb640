package com.minofen.user.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StepCounterServiceTest {

    private static void count(ShadowSensorManager sensors, Sensor sensor, float value) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{value}).setTimestamp(System.nanoTime()).build());
    }

    @Test
    public void stepCounterReadingsAreAddedToTodaysSteps() {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);

        Robolectric.buildService(StepCounterService.class).create();

        // the first two readings only show that the counter counts up
        count(sensors, counter, 1000);
        count(sensors, counter, 1005);
        count(sensors, counter, 1012);
        count(sensors, counter, 1020);

        // the device booted today, so the whole counter is today's: then 8 more
        assertEquals(1020, StepRecorder.getInstance(context).getSteps(new Date()));
        // a counter that goes back (a reboot) adds nothing
        count(sensors, counter, 3);
        assertEquals(1020, StepRecorder.getInstance(context).getSteps(new Date()));
    }
}
