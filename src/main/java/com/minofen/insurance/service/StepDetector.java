package com.minofen.insurance.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;

import java.util.Date;

import com.minofen.user.step.StepRecorder;

/**
 * Counts steps from either the step counter sensor or the accelerometer. Handling of a sensor is
 * serialized on this instance. Steps are passed to the data store and the callback.
 */
public class StepDetector implements SensorEventListener
{
    public final static String TAG = "stepss";
    public final static String SENSOR_AVAILABLE_KEY = "VERIFIED_DEVICE_AVAILABLE_SENSOR";
    public final static int NO_SENSOR_TYPE = -999;
    final static int MAX_STEP_AMPLITUDE = 50;
    /**
     * Default minimum peak-to-valley amplitude for a wave to count as a step; setStepThreshold
     * replaces it per instance.
     */
    private static float DEFAULT_STEP_THRESHOLD = 3.5f;

    private float stepThreshold = DEFAULT_STEP_THRESHOLD;

    /**
     * Static, so the 500 ms spacing between counted steps is shared by every StepDetector
     * instance.
     */
    private static long lastStepTime = 0L;
    private static long lastNotifyTime = 0L;

    /**
     *  the most recent average of the scaled accelerometer axes, kept at index 0
     */
    private float[] lastAverages = new float[6];

    /**
     *  scale factors applied to the raw sensor values
     */
    private float[] axisScales = new float[2];


    /**
     *  steps counted by the accelerometer detector
     */
    private int stepCount = 0;

    /**
     *  Discerns whether we are currently going up or down at a given moment
     */
    private float[] lastSigns = new float[6];
    /**
     *  the most recent peak or valley in acceleration
     */
    private float[][] peakValues = {new float[6], new float[6]}; // row 0 for minima, row 1 for maxima

    public interface IStepCallBack
    {
        public void onStepChange(long stepCount, Object stepDetector);
    }
    IStepCallBack stepCallBack;

    public void setStepCallBack(IStepCallBack callBack)
    {
        stepCallBack = callBack;
    }
    /**
     *  amplitude of the pattern formed between the most recent peak and the previous bottom
     */
    private float[] lastAmplitudes = new float[6];

    /**
     *  direction of the last counted step, -1 if the last wave was not a step
     */
    private int lastDirection = -1;

    /**
     * NO_SENSOR_TYPE accepts every sensor and probes the step counter. Once set to the step
     * counter type, accelerometer events are ignored.
     */
    int sensorType = NO_SENSOR_TYPE;
    /**
     * -1 means no step counter reading has been seen yet while probing.
     */
    long baseStepCount = -1;

    public StepDetector(Context context)
    {
        baseStepCount = -1;
        // With baseline 240, axisScales[1] is -(240 * 0.016666668) = -4.0, so the accelerometer
        // average is 240 - 4 * (x + y + z) / 3. For example, (0, 0, 9.81) gives about 226.92.
        baseline = 480 * 0.5f;
        axisScales[0] = -(480 * 0.5f * 0.05098581f);
        axisScales[1] = -(480 * 0.5f * 0.016666668f);

        dataStore = null;
    }

    // Change the sensorType to step value sensor
    public void setSensorType(int type)
    {
        sensorType = type;
    }

    public void setStepThreshold(float threshold)
    {
        stepThreshold = threshold;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }
    StepRecorder dataStore = null;
    public void setDataStore(StepRecorder manager)
    {
        dataStore = manager;
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        Sensor sensor = event.sensor;
        // Drops events from any sensor other than the chosen one. While still probing, every
        // sensor passes.
        if (sensorType != NO_SENSOR_TYPE && sensorType != sensor.getType())
        {
            return;
        }

        synchronized (this)
        {
            // Build.VERSION_CODES.KITKAT is 19, the same value as Sensor.TYPE_STEP_COUNTER, so
            // this branch handles the step counter.
            if (sensor.getType() == Build.VERSION_CODES.KITKAT) // Handle step value sensor
            {
                // The step value sensor reports the total count since boot.
                Date date = new Date();
                int totleStepCnt = (int) event.values[0];
                // Probing phase: the first reading becomes the base. The sensor is only adopted
                // and persisted after a later reading exceeds it. No steps are counted here.
                if (sensorType == NO_SENSOR_TYPE)
                {
                    // Only use the step value sensor once it has reported an increasing count
                    if (baseStepCount == -1)
                    {
                        baseStepCount = totleStepCnt;
                    }
                    else if (totleStepCnt - baseStepCount > 0)
                    {
                        Log.d(TAG,"onSensorChanged111 = "+baseStepCount+" totleStepCnt = "+totleStepCnt);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        {
                            sensorType = Build.VERSION_CODES.KITKAT;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        {
                            AppSettings.instance.put(SENSOR_AVAILABLE_KEY, Build.VERSION_CODES.KITKAT);
                        }
                    }
                    else
                    {
                        sensorType = NO_SENSOR_TYPE;
                    }
                    return ;
                }


                AppLog.log(TAG,"total step count = "+totleStepCnt);
                // Negative totals are treated as zero.
                if (totleStepCnt < 0)
                {
                    totleStepCnt = 0;
                }

                // Requires setDataStore to have been called first. A negative stored value is
                // handled as no reading stored for this date.
                int lastStepCnt = dataStore.getLastCount(date);
                if (lastStepCnt < 0)
                {
                    // Milliseconds since local midnight. At 08:00 this is 28,800,000; if
                    // elapsedRealtime is 3,600,000, the device booted today.
                    long currentTime = 1000 * date.getSeconds() + 60 * 1000 * date.getMinutes() + 60 * 60 * 1000 * date.getHours();
                    long systemElapseTime = SystemClock.elapsedRealtime();
                    //millis passed since boot including the time spent in sleep.
                    if (currentTime > systemElapseTime)
                    {
                        // This means reboot
                        // Suppose no step in the reboot.
                        lastStepCnt = 0; // lastStepCount stands for the step val read this time.
                        AppLog.log(TAG,"currentTime = "+currentTime+" systemElapseTime = "+systemElapseTime);
                        dataStore.setLastCount(date, lastStepCnt); // record in db
                    }
                    else
                    {
                        lastStepCnt = totleStepCnt;
                        dataStore.setLastCount(date, totleStepCnt);
                    }
                }
                else
                {
                    long lastSavedTime = dataStore.getElapsedTime(date);
                    long systemElapseTime = SystemClock.elapsedRealtime();
                    // A saved elapsed time larger than the current one means the clock restarted
                    // since the save. The whole boot total is then counted as new.
                    if (lastSavedTime == -1 ||lastSavedTime > systemElapseTime)
                    {
                        // This means reboot, or no valid saved time
                        // Suppose no step in the reboot.
                        lastStepCnt = 0; // lastStepCount stands for the step val read this time.
                        dataStore.setLastCount(date, lastStepCnt); // record in db
                    }
                }

                // A total below the stored reading gives no negative steps.
                int changeCnt = totleStepCnt - lastStepCnt;
                if (changeCnt < 0)
                {
                    changeCnt = 0;
                }

                // The new reading and the save time are stored only after the steps are added, so
                // the next delta starts from this total.
                int newStepNum = dataStore.addSteps(date, changeCnt);
                dataStore.setLastCount(date, totleStepCnt);
                dataStore.setElapsedTime(date, SystemClock.elapsedRealtime());

                if (stepCallBack != null) {
                    stepCallBack.onStepChange(newStepNum, this);
                }
            }
            else // Handle Acceleration sensor
            {
                int currentSensorType = sensor.getType() == Sensor.TYPE_ACCELEROMETER ? 1 : 0;
                if (currentSensorType == 1)
                {
                    /* === Calculate the accelaration === */

                    float summ = 0;
                    for (int i = 0; i < 3; i++)
                    {
                        summ += baseline + event.values[i] * axisScales[currentSensorType];
                    }
                    float average = summ / 3;
                    // +1 rising, -1 falling, 0 flat compared with the previous average.
                    float sign = average > lastAverages[0] ? 1 : average < lastAverages[0] ? -1 : 0;
                    if (sign != 0 && sign == -lastSigns[0])   // the slope changed sign, so the last average was a peak or valley
                    {
                        // we have crossed the baseline, but test if we had a salient peak or valley

                        int direction = (sign > 0 ? 0 : 1);
                        // Rising now means the previous average was a minimum (row 0); falling
                        // means a maximum (row 1).
                        peakValues[direction][0] = lastAverages[0];
                        float amplitude = Math.abs(peakValues[direction][0] - peakValues[1 - direction][0]);
                        // Only amplitudes in (stepThreshold, 50] are considered.
                        if (amplitude > stepThreshold && amplitude <= MAX_STEP_AMPLITUDE)
                        {
                            // check whether the current wave is of the anticipated amplitude given the last wave
                            boolean isExpectedAmplitude = amplitude > lastAmplitudes[0] * 2 / 3;

                            boolean isStable = (lastAmplitudes[0] > amplitude / 3);
                            // Consecutive counted steps must turn in the same direction, unless
                            // the last wave was rejected (-1).
                            boolean isExpectedDirection = lastDirection != 1 - direction;

                            if (isExpectedAmplitude && isStable && isExpectedDirection)
                            {
                                lastStepTime = System.currentTimeMillis();
                                // Steps closer than 500 ms to the last counted one are dropped
                                // without resetting lastDirection.
                                if (lastStepTime - lastNotifyTime > 500) {
                                    stepCount++;

                                    long lastStepCnt = stepCount;
                                    // Without a data store the callback receives this detector's
                                    // own running count.
                                    if (dataStore != null) {
                                        Date date = new Date();
                                        lastStepCnt = dataStore.addSteps(date, 1);
                                    }

                                    if (stepCallBack != null) {
                                        stepCallBack.onStepChange(lastStepCnt, this);
                                    }

                                    lastDirection = direction;
                                    lastNotifyTime = lastStepTime;
                                }
                            }
                            else
                            {
                                // do not count the wave as a step
                                lastDirection = -1;
                            }
                        }

                        // Updated at every turning point, including waves outside the amplitude
                        // window.
                        lastAmplitudes[0] = amplitude;
                    }
                    if (sign != 0) {
                        lastSigns[0] = sign;
                    }
                    lastAverages[0] = average;
                }
            }
        }
    }

    private float baseline;
}
