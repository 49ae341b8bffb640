/*
 * Base activity that, once fine-location permission is granted, starts a shared GPS status
 * recorder and subscribes to system location updates, then turns both streams into hooks for
 * subclasses. The recorder's events and satellite counts are mapped to the negative STATE_* codes
 * and passed to onStateChanged. Each system location is copied, converted to GCJ-02 and handed to
 * onLocationUpdated, while the raw fix goes to the recorder. onDestroy removes the location
 * listener and stops the recorder, so an override of onCreate or onDestroy that skips super loses
 * this setup or teardown.
 */
package com.minofen.insurance.running.ui.activity;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.running.gps.GpsStatusListener;
import com.minofen.insurance.running.gps.GpsStatusManager;
import com.minofen.insurance.running.anim.CoordinateConverter;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.dialog.PermissionDialog;

public abstract class BaseGPSActivity<P extends BasePresenter> extends RunBaseActivity<P> {

    private GpsStatusManager gpsRecorder;
    private LocationManager locationManager = null;

    private final int levelWeak = 0 + 1;
    /**
     * Satellite-count thresholds: with levelFair at 4 and levelGood at 7, onSignalChanged maps at
     * most 4 satellites to weak, 5 to 7 to medium and more than 7 to strong.
     */
    private int levelFair = 3 + 1;
    private int levelGood = 6 + 1;

    /**
     * Codes passed to onStateChanged; they are negative and all distinct, and subclasses compare
     * against them.
     */
    public final int STATE_NO_SIGNAL = -2;
    public final int STATE_WEAK = -3;
    public final int STATE_MEDIUM = -4;
    public final int STATE_STRONG = -5;

    /**
     * Last value given to setState; starts as no signal until the recorder reports.
     */
    private int currentState = STATE_NO_SIGNAL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both services are fetched before the permission request because its callbacks use them.
        gpsRecorder = GpsStatusManager.getInstance(getApplicationContext());
        locationManager = (LocationManager) getSystemService(android.content.Context.LOCATION_SERVICE);

        // The recorder and location updates start only inside the grant callbacks, so nothing
        // starts while permission is missing.
        PermissionRationale.getInstance().requestPermission("android.permission.ACCESS_FINE_LOCATION", new PermissionCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionGranted(PermissionBean bean) {
                gpsRecorder.start();
                // GPS updates at most every 2000 ms and after at least 5 m of movement, delivered
                // to locationListener.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 5, locationListener);
            }

            @Override
            public void onPermissionDenied(PermissionBean bean) {
                // 不再弹出系统授权时，引导用户去设置页开启权限
                if (!bean.shouldShowRationale()) {
                    PermissionDialog.Builder builder = new PermissionDialog.Builder();
                    builder.setPositiveText("去设置")
                            .setNegativeText("取消")
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setRationale(PermissionRationale.phoneStateRationale)
                            .setPositiveListener((dialog, which) -> {
                                // 从设置页返回后重新检查权限
                                PermissionChecker2.getInstance()
                                        .openSettings(intent -> {
                                            // The check runs when the settings page returns; if
                                            // permission is still not granted, the dialog stays
                                            // open and nothing starts.
                                            if (PermissionChecker2.getInstance()
                                                    .check("android.permission.ACCESS_FINE_LOCATION")
                                                    .isGranted()) {
                                                dialog.dismiss();
                                                gpsRecorder.start();
                                                // This path requests network-provider updates with
                                                // no minimum interval and a 1 m minimum distance,
                                                // unlike the 2000 ms / 5 m GPS request on a direct
                                                // grant.
                                                locationManager.requestLocationUpdates(
                                                        LocationManager.NETWORK_PROVIDER, 0, 1, locationListener);
                                            }
                                        });
                            })
                            .setNegativeListener((dialog, which) -> dialog.dismiss());

                    builder.create(BaseGPSActivity.this)
                            .show();
                }
            }
        });
        // Registered whatever the permission outcome; recorder events reach subclasses through
        // gpsStateListener.
        gpsRecorder.addListener(gpsStateListener);
    }

    /**
     * Stores any value, but calls onStateChanged only for the four STATE_* codes; any other value
     * is stored without a callback.
     */
    private void setState(int state) {
        currentState = state;
        switch (currentState) {
            case STATE_NO_SIGNAL:
                onStateChanged(STATE_NO_SIGNAL);
                break;

            case STATE_WEAK:
                onStateChanged(STATE_WEAK);
                break;

            case STATE_MEDIUM:
                onStateChanged(STATE_MEDIUM);
                break;

            case STATE_STRONG:
                onStateChanged(STATE_STRONG);
                break;

            default:
                break;
        }
    }

    /**
     * Hook for subclasses, called with one of the STATE_* codes; empty here.
     */
    public void onStateChanged(int state) {

    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before
     * onCreate registers them.
     */
    private GpsStatusListener gpsStateListener = new GpsStatusListener() {
        @Override
        public void onGpsStarted() {
            // Start, fix and network events call onStateChanged directly and leave currentState
            // unchanged; only stop and satellite updates go through setState.
            onStateChanged(STATE_WEAK);
        }

        @Override
        public void onGpsStopped() {
            setState(STATE_NO_SIGNAL);
            // Shown every time the recorder reports a stop, after the state has been set to no
            // signal.
            Toast.makeText(getApplicationContext(), "GPS没信号", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onGpsFixed() {
            onStateChanged(STATE_STRONG);
        }

        @Override
        public void onNetworkLocation() {
            onStateChanged(STATE_MEDIUM);
        }

        @Override
        public void onSatelliteStatus(int totalSatellites, int fixedSatellites) {
            onSignalChanged(totalSatellites, fixedSatellites);
        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // Works on a copy so the original keeps its raw coordinates for the recorder below.
            Location location1 = new Location(location);

            // The converter returns latitude at index 0 and longitude at index 1, as the next two
            // lines read it.
            double[] gcj02 = CoordinateConverter.convertToGcj02(location.getLatitude(), location.getLongitude());
            location1.setLatitude(gcj02[0]);
            location1.setLongitude(gcj02[1]);

            // Subclasses receive the converted copy, with the other fields copied from the
            // original.
            onLocationUpdated(location1);

            LogUtils.debug(">>>>>++++++++>>>>SystemVa========" + location.getLongitude() + "/" + location.getLatitude());
            // The recorder receives the raw, unconverted location.
            gpsRecorder.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtils.debug(">>>>>++++++++>>>>SystemVa========" + status);
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Hook for subclasses, called with GCJ-02 coordinates for each update; empty here.
     */
    public void onLocationUpdated(Location location) {

    }

    /**
     * Only satelliteCount decides the state; for example, 6 satellites is above levelFair (4) and
     * not above levelGood (7), so setState(STATE_MEDIUM) runs.
     */
    private void onSignalChanged(int satelliteCount, int locatedCount) {

        if (satelliteCount <= levelFair) {
            setState(STATE_WEAK);
        } else if (satelliteCount <= levelGood) {
            setState(STATE_MEDIUM);
        } else {
            setState(STATE_STRONG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.debug(">>>>>>>>>>baseGps release");

        // Releases the listener registered on either grant path, and then stops the recorder.
        locationManager.removeUpdates(locationListener);
        gpsRecorder.stop();
    }
}
