package com.minofen.liveness.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 用重力加速度判断手机是否竖直握持：y 方向分量大于 x 方向时为竖直。
 * 还没有读数（或没有加速度传感器）时按竖直处理。
 */
public class OrientationChecker implements SensorEventListener {
    private final SensorManager sensorManager;
    private volatile float x;
    private volatile float y;
    private volatile boolean hasReading;

    public OrientationChecker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public boolean isVertical() {
        return !hasReading || Math.abs(y) > Math.abs(x);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        x = event.values[0];
        y = event.values[1];
        hasReading = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void release() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
