package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class JianLiBaoExerciseActivityTest {

    @Before
    public void bindRealServices() {
        // services are bound as Android binds them: through the manifest
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void plainBinding() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The exercise screen binds the step service by its action; its callback starts the motion detector. */
    @Test
    public void theExerciseScreenStartsTheStepDetector() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);

        // the exercise list hands the day's target and count
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JianLiBaoExerciseActivity.class)
                .putExtra("exercise_target", "10").putExtra("exercise_current", "3");
        Robolectric.buildActivity(JianLiBaoExerciseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        boolean detecting = false;
        for (SensorEventListener listener : sensors.getListeners()) {
            detecting |= sensors.hasListener(listener, accelerometer);
        }
        assertTrue(detecting);
    }
}
