// Stand-in for the AMap (Gaode) location SDK, which no registry serves.
// Locates the device through Android's LocationManager (GPS, or the network provider in the battery
// saving mode) and hands each fix to the listeners; without the permission or a provider, the listeners
// get a fix with the error code. A once-only option stops after the first answer.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {

    private final Context context;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (manager == null || !manager.getAllProviders().contains(provider)) {
            deliverLater(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider"));
            return;
        }
        try {
            manager.requestLocationUpdates(provider, option.interval, 0f, systemListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliverLater(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(systemListener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliverLater(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location);
            }
        });
    }

    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}
