/*
 * Turns orientation-sensor readings into a heading and rotates an attached map marker to match.
 * start and stop register and unregister the listener, and setMarker may swap the marker or clear
 * it with null at any time. Each reading is throttled, corrected for screen rotation, folded into
 * -180 to 180, and applied only if it differs enough from the last applied heading.
 */
package com.minofen.insurance.running.ui.test;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * 方向跟踪器
 */
public class OrientationTracker implements SensorEventListener {

    private Context context;
    /**
     * Minimum milliseconds between applied headings; lastUpdateTime is set only when a heading is
     * applied, so skipped readings do not push this window forward.
     */
    private final int minIntervalMs = 100;
    private SensorManager sensorManager;
    private Sensor rotationSensor;
    private Marker marker;
    /**
     * Last heading applied, in degrees within -180 to 180; starts at 0.
     */
    private float currentHeading;
    private long lastUpdateTime = 0;

    public OrientationTracker(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public static int getDisplayRotationDegrees(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // A reading of 10 on this rotation sums to -80, which the fold below leaves
                // unchanged.
                return -90;
            default:
                return 0;
        }
    }

    public void start() {
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void stop() {
        sensorManager.unregisterListener(this, rotationSensor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() - lastUpdateTime < minIntervalMs) {
            //忽略那些间隔太小的数据
            return;
        }

        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }

        // heading为传感器方向加上屏幕旋转角度
        float heading = (event.values[0] + getDisplayRotationDegrees(context)) % 360.0f;

        if (heading > 180) {
            // 角度换算到[-180, 180]区间
            heading -= 360;
        } else if (heading < -180) {
            heading += 360;
        }

        // 角度变化太小不旋转
        if (Math.abs(currentHeading - heading) < 3.0f) {
            return;
        }

        if (Float.isNaN(heading)) {
            // why would a sane OEM allow this?
            heading = 0;
        }

        currentHeading = heading;

        if (marker != null) {
            // The heading is mirrored before it is set, so 80 becomes 280 and -160 becomes 520.
            marker.setRotateAngle(360 - currentHeading);
        }
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //do nothing
    }
}
