package com.minofen.user.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.insurance.service.CallBack;
import com.minofen.insurance.service.RegisterCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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

    @Test
    public void aCallbackThatFailsDoesNotKeepTheStepsFromTheOtherCallbacks() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        StepCounterService service = Robolectric.buildService(StepCounterService.class).create().get();
        RegisterCallBack binder = (RegisterCallBack) service.onBind(new Intent(context, StepCounterService.class));

        // each client hears the steps, then fails as a dead client does
        List<Long> heard = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            binder.register(new CallBack.Stub() {
                @Override
                public void onResult(int code, long totalSize, boolean isPause, float speed, double progress, String message) {
                }

                @Override
                public void onProgress(long progress) throws RemoteException {
                    heard.add(progress);
                    throw new RemoteException("client gone");
                }

                @Override
                public IBinder asBinder() {
                    return this;
                }
            });
        }
        service.onStepsUpdated(1234, null);

        assertEquals(Arrays.asList(1234L, 1234L), heard);
    }
}
