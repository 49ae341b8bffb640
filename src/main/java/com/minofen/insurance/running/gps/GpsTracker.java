/*
 * A process-wide singleton that watches GPS engine status through the GpsStatus listener. It
 * passes events on to GpsListener objects held by weak references, skipping any that have been
 * collected. start replaces any earlier registration after a fine-location permission check. stop
 * unregisters while holding the object lock, which the satellite-status callback also takes before
 * reading locationManager. onLocationChanged records whether the latest fix came from GPS and
 * reports one of three states. Events are delivered only after addListener has created the
 * listener list; every dispatch returns early while it is null.
 */
package com.minofen.insurance.running.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.minofen.base.utils.ProcessHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GpsTracker {

    private static volatile GpsTracker instance; // 避免编译器优化

    private LocationManager locationManager;
    private GpsStatus.Listener gpsStatusListener;
    /**
     * Weak references do not keep a listener alive, so a caller must hold its own strong reference
     * or its events stop arriving.
     */
    private List<WeakReference<GpsListener>> listeners;
    /**
     * Rebuilt on each satellite-status event, keeping only satellites with SNR above zero, in
     * SatelliteInfo's order.
     */
    private List<SatelliteInfo> satellites;
    /**
     * True only when the last location given to onLocationChanged came from the GPS provider.
     */
    private boolean gpsEnabled = false;

    private GpsTracker() {
        gpsEnabled = false;
        gpsStatusListener = new GpsStatus.Listener() {
            public void onGpsStatusChanged(int event) {

                if (listeners == null || listeners.size() == 0) return;

                switch (event) {
                    case GpsStatus.GPS_EVENT_STARTED:
                        for (WeakReference<GpsListener> it : listeners) {
                            if (it.get() != null) {
                                it.get().onGpsStarted();
                            }
                        }
                        break;
                    case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                        // Without fine-location permission the event is dropped silently, because
                        // getGpsStatus requires that permission.
                        if (ActivityCompat.checkSelfPermission(ProcessHelper.appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        GpsStatus gpsStatus = null;
                        // Shares its lock with stop(), so locationManager cannot be cleared
                        // between the null check and getGpsStatus.
                        synchronized (GpsTracker.this) { // 加锁
                            if (locationManager != null) {
                                try {
                                    // Passing null makes the platform create a fresh GpsStatus.
                                    // Any exception leaves gpsStatus null, and the event is
                                    // ignored.
                                    gpsStatus = locationManager.getGpsStatus(null);
                                } catch (Exception e) {
                                }
                            }
                        }

                        if (gpsStatus != null) {
                            int i = 0;
                            int Max = gpsStatus.getMaxSatellites();
                            Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();

                            satellites = new ArrayList<>();

                            int inUser = 0;

                            // i starts at 0 and is checked against Max before each increment. With
                            // Max 32, up to 33 satellites are read.
                            while (it.hasNext() && i <= Max) {
                                i++;
                                GpsSatellite s = (GpsSatellite) it.next();
                                // inUser counts every satellite used in the fix, whatever its SNR.
                                // The list keeps only those with positive SNR.
                                if (s.usedInFix()) {
                                    inUser++;
                                }

                                if (s.getSnr() > 0) {
                                    satellites.add(new SatelliteInfo(s));
                                }
                            }

                            Collections.sort(satellites);

                            for (WeakReference<GpsListener> ref : listeners) {
                                if (ref.get() != null) {
                                    // Listeners receive the used-in-fix count and then the number
                                    // of satellites read, not getMaxSatellites.
                                    ref.get().onSatelliteStatus(inUser, i);
                                }
                            }
                        }

                        break;
                    case GpsStatus.GPS_EVENT_STOPPED:
                        for (WeakReference<GpsListener> it : listeners) {
                            if (it.get() != null) {
                                it.get().onGpsStopped();
                            }
                        }
                        break;
                    // The first fix is reported through onGpsLocation, the same callback
                    // notifyListeners uses for a location from GPS.
                    case GpsStatus.GPS_EVENT_FIRST_FIX:
                        for (WeakReference<GpsListener> it : listeners) {
                            if (it.get() != null) {
                                it.get().onGpsLocation();
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Double-checked locking, which relies on instance being volatile. The context argument is not
     * used; ProcessHelper.appContext is read instead.
     */
    public static GpsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (GpsTracker.class) {
                if (instance == null) instance = new GpsTracker();
            }
        }

        return instance;
    }

    /**
     * Reads the device's GPS setting, unlike gpsEnabled, which reflects the provider of the last
     * fix.
     */
    private boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) ProcessHelper.appContext.getSystemService(
                Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Calls stop first so repeated starts never register the status listener twice. Without
     * permission it returns after stopping, leaving nothing registered.
     */
    public void start() {

        this.stop();

        if (ActivityCompat.checkSelfPermission(ProcessHelper.appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        locationManager = (LocationManager) ProcessHelper.appContext.getSystemService(
                Context.LOCATION_SERVICE);
        locationManager.addGpsStatusListener(gpsStatusListener);
    }

    public void onLocationChanged(Location location) {
        // A fix from any other provider, such as network, sets this false, and notifyListeners
        // then falls back to the device setting.
        gpsEnabled = location.getProvider().equals(LocationManager.GPS_PROVIDER);

        notifyListeners();
    }

    /**
     * Ignores a listener already present by identity. While scanning, it removes references whose
     * listener has been collected.
     */
    public void addListener(GpsListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        else {
            Iterator<WeakReference<GpsListener>> it = listeners.iterator();
            while(it.hasNext()) {
                WeakReference<GpsListener> ref = it.next();
                if (ref.get() == null) it.remove();
                else if (ref.get() == listener) return;
            }
        }

        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Returns at once when nothing is registered, so repeated calls do nothing.
     */
    public synchronized void stop() {
        // 加锁，避免与回调处理时的空指针
        if (locationManager == null) {
            return;
        }

        locationManager.removeGpsStatusListener(gpsStatusListener);
        locationManager = null;
    }

    /**
     * Reports one of three states: located by GPS, GPS switched on but the fix came from another
     * provider, or GPS switched off. Does nothing before addListener has run.
     */
    void notifyListeners() {
        if (listeners == null) {
            return;
        }
        if (gpsEnabled) {
            for (WeakReference<GpsListener> ref : listeners) {
                if (ref.get() != null) {
                    ref.get().onGpsLocation();
                }
            }
        }
        // GPS不可用，设备的GPS是打开的
        else if (isGpsEnabled()) {
            for (WeakReference<GpsListener> ref : listeners) {
                if (ref.get() != null) {
                    ref.get().onGpsEnabledOnly();
                }
            }
        }
        // 设备的GPS是关闭的
        else {
            for (WeakReference<GpsListener> ref : listeners) {
                if (ref.get() != null) {
                    ref.get().onGpsStopped();
                }
            }
        }
    }
}
