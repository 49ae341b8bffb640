/*
 * Shows a map centred on the device, with a marker, two accuracy circles and a pulsing fill
 * circle, and turns the marker with the device's heading. The map, acting as location source,
 * calls activate, which starts a location client reporting every 10 seconds. Each successful fix
 * moves the camera, updates the marker and circles, restarts the pulse on a shared Timer and hands
 * the marker to the orientation tracker. onPause stops the tracker and the client, onResume builds
 * a fresh tracker, and onDestroy releases the map, client and timer.
 */
package com.minofen.insurance.running.ui.test;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.minofen.insurance.R;

import java.util.Timer;
import java.util.TimerTask;

public class RunningMainMapActivity extends AppCompatActivity
        implements AMapLocationListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
        LocationSource {

    private MapView mapView;

    private AMap aMap;
    private UiSettings uiSettings;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private Marker marker;
    private Circle strokeCircle;
    private Circle fillCircle;

    private OnLocationChangedListener locationListener;

    private boolean locating = false;
    /**
     * One Timer runs every pulse task for the life of the activity; once cancelled in onDestroy it
     * cannot schedule again.
     */
    private Timer animTimer = new Timer();
    private RadiusAnimTask radiusAnimTask;

    /**
     * Start of the current pulse cycle; written by startRadiusAnimation on the caller's thread and
     * by RadiusAnimTask on the Timer's thread, hence volatile.
     */
    private volatile long animStartTime;

    private final Interpolator cycleInterpolator = new CycleInterpolator(1f);
    private final Interpolator linearInterpolator = new LinearInterpolator();
    private OrientationTracker orientationTracker; //方向跟踪

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        setupMapUi();
        // onPause stops this tracker and sets it to null. onResume creates a new one.
        orientationTracker = new OrientationTracker(this);
        if (orientationTracker != null) {
            orientationTracker.start();
        }
    }

    /**
     * The first fix creates the marker and both circles together, so later fixes can rely on all
     * three existing and only move them and reset both radii to the reported accuracy.
     */
    private void updateLocation(AMapLocation aMapLocation) {
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        float accuracy = aMapLocation.getAccuracy();

        LatLng latLng = new LatLng(latitude, longitude);
        if (marker == null) {
            ensureMarker(latLng);
            strokeCircle = aMap.addCircle(new CircleOptions().center(latLng)
                    .fillColor(Color.argb(100, 255, 218, 185)).radius(accuracy)
                    .strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(5));

            fillCircle = aMap.addCircle(new CircleOptions().center(latLng)
                    .fillColor(Color.argb(70, 255, 218, 185)).radius(accuracy)
                    .strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(0));
        } else {
            marker.setPosition(latLng);
            strokeCircle.setCenter(latLng);
            strokeCircle.setRadius(accuracy);
            fillCircle.setCenter(latLng);
            fillCircle.setRadius(accuracy);
        }

        // The pulse captures the radius just set, so each cycle grows from the current accuracy.
        startRadiusAnimation(fillCircle);
    }

    private void ensureMarker(LatLng latLng) {
        if (marker != null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.navi_map_gps_locked)));
        // Centres the icon on the position so it turns about the location point.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        marker = aMap.addMarker(markerOptions);
    }

    private void setupMapUi() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        // Registering as location source makes the map call activate and deactivate.
        aMap.setLocationSource(this);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Fix interval in milliseconds; the client is built once and reused until deactivate
            // discards it.
            locationOption.setInterval(10000);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
    }

    public void startRadiusAnimation(Circle radiusCircle) {
        animStartTime = SystemClock.uptimeMillis();
        radiusAnimTask = new RadiusAnimTask(radiusCircle, 1000);
        // Runs at once and then every 30 ms; onLocationChanged cancels the previous task first so
        // only one pulse writes the circle.
        animTimer.schedule(radiusAnimTask, 0, 30);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        startLocation();
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is destroyed and cleared so the next activate builds a new one through
            // startLocation.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mapView = new MapView(this);
        mapView.onCreate(bundle);
        RelativeLayout mapViewLayout = new RelativeLayout(this);
        mapViewLayout.addView(mapView);
        setContentView(mapViewLayout);
        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (marker != null) {
            marker.destroy();
        }
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        if (radiusAnimTask != null) {
            radiusAnimTask.cancel();
            radiusAnimTask = null;
        }

        try {
            animTimer.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null listener means the map has deactivated the source, so fixes are ignored.
        if (locationListener == null || aMapLocation == null) {
            return;
        }

        // The old pulse is cancelled on every fix, including failed ones, so after an error the
        // circle keeps its last drawn radius.
        if (radiusAnimTask != null) {
            radiusAnimTask.cancel();
            radiusAnimTask = null;
        }

        // An error code of 0 means success; anything else is logged with its code and message.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            updateLocation(aMapLocation);
            if (orientationTracker != null) {
                // Re-sent on every fix because the tracker may have been rebuilt with a null
                // marker before the first fix arrived.
                orientationTracker.setMarker(marker);
            }
        } else {
            Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLoaded() {

    }

    private class RadiusAnimTask extends TimerTask {

        private Circle targetCircle;
        private double baseRadius;
        /**
         * Kept when the given duration is zero or negative.
         */
        private long animDuration = 1000;

        public RadiusAnimTask(Circle circle, long duration) {
            this.targetCircle = circle;
            this.baseRadius = circle.getRadius();
            if (duration > 0) {
                animDuration = duration;
            }
        }

        @Override
        public void run() {
            try {
                long uptime = SystemClock.uptimeMillis();
                // Fraction of the duration elapsed; with a linear interpolator r is just input +
                // 1, so 500 ms into a 1000 ms duration draws 1.5 times the base radius.
                float input = (float) (uptime - animStartTime) / animDuration;
                double r = linearInterpolator.getInterpolation(input) + 1;
                double radius = baseRadius * r;
                targetCircle.setRadius(radius);

                // Past two durations the radius has reached three times the base, so the cycle
                // restarts and the next tick draws it near the base again.
                if (input > 2) {
                    animStartTime = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (orientationTracker != null) {
            orientationTracker.stop();
            orientationTracker.setMarker(null);
            orientationTracker = null;
        }
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // After onPause the tracker is null, so a new one is made and given the marker, which
        // stays null until the first fix.
        if (orientationTracker == null) {
            orientationTracker = new OrientationTracker(this);
            orientationTracker.setMarker(marker);
        }
        orientationTracker.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle that onCreate later passes back to
        // it.
        mapView.onSaveInstanceState(outState);
    }


}
