/*
 * Background thread that connects a StepSensorListener to the shared StepRecorder. The constructor
 * registers the listener for the hardware step counter when one exists, otherwise it falls back to
 * the accelerometer, saves that sensor type in SpHelper and holds a partial wake lock.
 * startCounting must be called once to start the thread and its Handler, which then compares step
 * totals hourly to decide when to release the lock.
 */
package com.minofen.insurance.stepcounter;

import android.app.AlarmManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.SpHelper;
import com.minofen.user.step.StepRecorder;
import com.minofen.user.step.StepSensorListener;

import java.util.Date;

public class StepCounterThread
    extends HandlerThread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in startCounting after start(); the callback reads it to reschedule, which works
     * because the first message is sent only after the assignment.
     */
    Handler handler;
    /**
     * True only on KitKat or later with a TYPE_STEP_COUNTER sensor; it decides the sensor type and
     * whether a wake lock is taken.
     */
    boolean hasStepSensor = false;
    private PowerManager powerManager;
    private SensorManager sensorManager = (SensorManager) AppEnv.context.getSystemService(Context.SENSOR_SERVICE);
    AlarmManager alarmManager = (AlarmManager) AppEnv.context.getSystemService(Context.ALARM_SERVICE);
    StepRecorder stepData = StepRecorder.getInstance(AppEnv.context);
    private StepSensorListener stepListener = new StepSensorListener(AppEnv.context);
    /**
     * Acquired only when there is no step-counter sensor; otherwise it stays null.
     */
    private PowerManager.WakeLock wakeLock;

    public StepCounterThread(String name) {
        super(name);
        stepListener.setListener(stepData);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensor != null) {
                hasStepSensor = true;
                sensorManager.registerListener(stepListener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }

        // Read before the write below, so the checks see the value stored by an earlier run; -999
        // is the default when nothing was stored.
        int savedSensorType = SpHelper.getInt("VERIFIED_DEVICE_AVAILABLE_SENSOR", -999);
        if (!hasStepSensor) {
            stepListener.setSensorType(Sensor.TYPE_ACCELEROMETER);
            SpHelper.putInt("VERIFIED_DEVICE_AVAILABLE_SENSOR", Sensor.TYPE_ACCELEROMETER);
        } else {
            // For example, a first run without a step sensor stores TYPE_ACCELEROMETER, and a
            // later run with one reads it back and sets -999; any other stored value, including
            // the default, is passed on unchanged.
            if (savedSensorType == Sensor.TYPE_ACCELEROMETER) {
                stepListener.setSensorType(-999);
            } else {
                stepListener.setSensorType(savedSensorType);
            }
        }

        // The accelerometer is registered too unless the stored type is TYPE_STEP_COUNTER, so both
        // listeners can be active at once.
        if (savedSensorType != Sensor.TYPE_STEP_COUNTER) {
            Sensor rawSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(stepListener, rawSensor, SensorManager.SENSOR_DELAY_UI);
        }

        if (!hasStepSensor) {
            powerManager = (PowerManager) AppEnv.context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "S");
            // Not reference counted, so the single release in the hourly check frees it.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }
    }

    public void startCounting() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8966,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // start() must come before getLooper(), which waits for the looper of a started thread and
        // returns null for one not yet started.
        start();
        handler = new Handler(getLooper(), new Handler.Callback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleMessage(Message msg) {

                PatchProxyResult patchProxyResult = PatchProxy
                    .proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8967,
                        new Class[]{Message.class}, boolean.class);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                } else {
                    // Hourly check: the wake lock is released once at most 5 new steps were counted
                    if (msg.what == 99) {
                        Date date = new Date();
                        int lastStepCount = msg.arg1;
                        int totalStepCount = stepData.getSteps(date);
                        // For example, arg1 1000 and 1003 now gives a difference of 3, which
                        // releases the lock and schedules nothing more; 1200 now reschedules with
                        // arg1 1200.
                        if (totalStepCount - lastStepCount <= 5) {
                            if (wakeLock != null) {
                                wakeLock.release();
                            }
                        } else {
                            Message m = handler.obtainMessage(99);
                            m.arg1 = totalStepCount;
                            handler.sendMessageDelayed(m, 3600 * 1000);
                        }
                    }

                    return true;
                }
            }
        });

        Date date = new Date();
        Message m = handler.obtainMessage(99);
        // The first check's baseline is the count at start, compared one hour later.
        m.arg1 = stepData.getSteps(date);
        handler.sendMessageDelayed(m, 3600 * 1000);
    }

}
