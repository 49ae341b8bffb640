/*
 * Turns sensor events into step totals stored through StepRecorder and reported to a StepListener.
 * A hardware step counter gives a cumulative reading whose increase over the day's stored baseline
 * is added; accelerometer samples are averaged over three axes and each qualifying peak or valley
 * adds one step. While sensorType is undecided, step-counter events only probe the sensor: once a
 * reading rises above the first one seen, the type is fixed and recorded in SpHelper, after which
 * only counter events are handled.
 */
package com.minofen.user.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.SpHelper;

import java.util.Date;

public class StepSensorListener implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the default threshold and the peak timestamps are shared by every instance.
     */
    private static float peakThreshold = 3.5f;
    private static long lastPeakTime = 0;
    private static long prevPeakTime = 0;
    private float minDelta = peakThreshold;
    private float[] lastAvg = new float[6];
    private float[] axisScale = new float[2];
    private int peakCount = 0;
    private float[] lastSign = new float[6];
    private float[][] history = new float[][]{new float[6], new float[6]};
    private float[] lastDelta = new float[6];
    private int lastIndex = -1;
    /**
     * -999 means no type chosen yet, and events of any type pass the filter below.
     */
    int sensorType = -999;
    StepListener stepListener;
    long lastStepValue = -1;
    /**
     * baseline is 240, so axisScale[1] becomes -4.
     */
    private float baseline = 480 * 0.5f;
    StepRecorder store;

    public interface StepListener {
        void onStepsUpdated(long steps, Object source);
    }

    public void setSensorType(int type) {
        this.sensorType = type;
    }

    public StepSensorListener(Context context) {
        this.axisScale[0] = -(this.baseline * 0.05098581f);
        this.axisScale[1] = -(this.baseline * 0.016666668f);
        this.store = null;
    }

    public void setSensitivity(float f) {
        this.minDelta = f;
    }

    public void setListener(StepRecorder stepRecorder) {
        this.store = stepRecorder;
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (PatchProxy.proxy(new Object[]{sensorEvent}, this, changeQuickRedirect, false, 18869, new Class[]{SensorEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Sensor sensor = sensorEvent.sensor;
        if (this.sensorType != -999 && this.sensorType != sensor.getType()) {
            return;
        }
        synchronized (this) {
            if (sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                Date date = new Date();
                int steps = (int) sensorEvent.values[0];
                if (this.store == null) {
                    return;
                }
                this.store.setCurrentSteps(steps);
                if (this.sensorType == -999) {
                    // Accept the step counter only once it has been seen counting up
                    if (this.lastStepValue == -1) {
                        // The first reading is only remembered; a later higher reading fixes the
                        // type, and one that is not higher leaves it undecided.
                        this.lastStepValue = (long) steps;
                    } else if (((long) steps) - this.lastStepValue > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            this.sensorType = Sensor.TYPE_STEP_COUNTER;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            SpHelper.putInt("VERIFIED_DEVICE_AVAILABLE_SENSOR", Sensor.TYPE_STEP_COUNTER);
                        }
                    } else {
                        this.sensorType = -999;
                    }
                    // Readings seen during this probe never add steps.
                    return;
                }
                if (steps < 0) {
                    steps = 0;
                }
                int lastCount = this.store.getLastCount(date);
                if (lastCount < 0) {
                    // The counter holds steps since boot; if the device was booted before midnight
                    // the current value belongs to earlier days and becomes today's baseline
                    if (date.getHours() * 3600 * 1000 + date.getMinutes() * 60 * 1000 + date.getSeconds() * 1000 <= SystemClock.elapsedRealtime()) {
                        this.store.setLastCount(date, steps);
                        lastCount = steps;
                    } else {
                        this.store.setLastCount(date, 0);
                        lastCount = 0;
                    }
                } else {
                    long elapsedTime = this.store.getElapsedTime(date);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // A stored boot time later than now means the device has rebooted
                    if (elapsedTime == -1 || elapsedTime > elapsedRealtime) {
                        this.store.setLastCount(date, 0);
                        lastCount = 0;
                    }
                }
                // Example: baseline 5000 and reading 5120 add 120; a reading below the baseline
                // adds nothing.
                int delta = steps - lastCount;
                if (delta < 0) {
                    delta = 0;
                }
                int total = this.store.addSteps(date, delta);
                // The reading becomes the next baseline, and this call may also write an anchor.
                this.store.setLastCount(date, steps);
                this.store.setElapsedTime(date, SystemClock.elapsedRealtime());
                if (this.stepListener != null) {
                    this.stepListener.onStepsUpdated((long) total, this);
                }
            } else if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float f = 0.0f;
                for (int axis = 0; axis < 3; axis++) {
                    // Each term is 240 - 4 * value, so f is 240 minus four times the axis mean.
                    f += this.baseline + (sensorEvent.values[axis] * this.axisScale[1]);
                }
                f /= 3.0f;
                int direction = f > this.lastAvg[0] ? 1 : (f < this.lastAvg[0] ? -1 : 0);
                // A change of direction marks a peak or a valley
                if (direction != 0 && direction == -this.lastSign[0]) {
                    // Rising after falling means the previous sample was a valley, stored in
                    // history[0]; falling after rising means a peak, stored in history[1].
                    int index = direction > 0 ? 0 : 1;
                    int otherIndex = 1 - index;
                    this.history[index][0] = this.lastAvg[0];
                    float abs = Math.abs(this.history[index][0] - this.history[otherIndex][0]);
                    // abs is the swing between the latest peak and valley; it must exceed
                    // minDelta, 3.5 unless set, and be at most 50.
                    if (abs > this.minDelta && abs <= 50.0f) {
                        boolean largeEnough = abs > ((this.lastDelta[0] * 2.0f) / 3.0f);
                        // Together these require the swing to be between 2/3 and 3 times the
                        // previous one, and the last counted extreme must not be of the other
                        // kind.
                        boolean notTooLarge = this.lastDelta[0] > (abs / 3.0f);
                        boolean alternating = this.lastIndex != otherIndex;
                        if (largeEnough && notTooLarge && alternating) {
                            lastPeakTime = System.currentTimeMillis();
                            // Extremes closer than 500 ms to the last counted one are dropped;
                            // lastPeakTime moves anyway, prevPeakTime only on a count.
                            if (lastPeakTime - prevPeakTime > 500) {
                                this.peakCount++;
                                int stepCount = this.peakCount;
                                // With a store, the reported value is the day's total from
                                // addSteps; otherwise it is this instance's own peak count.
                                if (this.store != null) {
                                    stepCount = this.store.addSteps(new Date(), 1);
                                }
                                if (this.stepListener != null) {
                                    this.stepListener.onStepsUpdated((long) stepCount, this);
                                }
                                this.lastIndex = index;
                                prevPeakTime = lastPeakTime;
                            }
                        } else {
                            // A failed shape test clears the last counted kind, so the next
                            // qualifying extreme is not blocked by it.
                            this.lastIndex = -1;
                        }
                    }
                    // The previous swing is updated at every extreme, counted or not.
                    this.lastDelta[0] = abs;
                }
                // Flat samples keep the last direction, so a turn spread over equal values is
                // still detected.
                if (direction != 0) {
                    this.lastSign[0] = (float) direction;
                }
                this.lastAvg[0] = f;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
