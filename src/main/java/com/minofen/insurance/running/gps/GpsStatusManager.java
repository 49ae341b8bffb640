/*
 * Tracks GPS state as a lazily created singleton and passes it on to GpsStatusListeners held by
 * weak references. start registers a platform GPS status listener whose started, stopped,
 * first-fix and satellite-status events are forwarded, and stop unregisters it. Separately,
 * onLocationChanged receives location fixes from outside and classifies each as GPS, network or
 * GPS off. Listeners must be added before events arrive, because both paths return early when
 * there are none.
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

import com.minofen.base.utils.AppEnv;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * gps status check
 */
public class GpsStatusManager {

    private static volatile GpsStatusManager instance;

    /**
     * Weak references let a listener be garbage-collected without being removed. Cleared entries
     * are skipped on notify and pruned in addListener.
     */
    private List<WeakReference<GpsStatusListener>> listeners;

    private LocationManager locationManager;
    private boolean gpsEnabled = false;

    private List<Satellite> satellites;

    private GpsStatusManager() {

    }

    /**
     * Double-checked locking on the volatile instance field ensures at most one manager is
     * created, even when several threads call this.
     */
    public static GpsStatusManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GpsStatusManager.class) {
                if (instance == null) {
                    instance = new GpsStatusManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        // Unregisters any earlier registration first, so repeated start calls never attach the
        // platform listener twice. Without fine-location permission it returns with nothing
        // registered.
        stop();
        if (ActivityCompat.checkSelfPermission(AppEnv.context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager = (LocationManager) AppEnv.context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.addGpsStatusListener(gpsStatusListener);
    }

    /**
     * Synchronized so that locationManager cannot be cleared while the satellite-status handler
     * reads GPS status under the same lock.
     */
    public synchronized void stop() {
        if (locationManager == null) {
            return;
        }
        locationManager.removeGpsStatusListener(gpsStatusListener);
        locationManager = null;
    }

    public void onLocationChanged(Location location) {
        gpsEnabled = location.getProvider().equals(LocationManager.GPS_PROVIDER);
        notifyListeners();
    }

    void notifyListeners() {
        if (listeners == null) {
            return;
        }

        // There are three outcomes: a GPS-sourced fix reports onGpsFixed, a non-GPS fix while the
        // GPS provider is on reports onNetworkLocation, and otherwise onGpsStopped is reported.
        // For example, a network fix with GPS switched off yields onGpsStopped.
        if (gpsEnabled) {
            for (WeakReference<GpsStatusListener> ref : listeners) {
                if (ref.get() != null) {
                    ref.get().onGpsFixed();
                }
            }
        } else {
            if (isGpsProviderEnabled()) {
                for (WeakReference<GpsStatusListener> ref : listeners) {
                    if (ref.get() != null) {
                        ref.get().onNetworkLocation();
                    }
                }
            } else {
                for (WeakReference<GpsStatusListener> ref : listeners) {
                    if (ref.get() != null) {
                        ref.get().onGpsStopped();
                    }
                }
            }
        }
    }

    public void addListener(GpsStatusListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        } else {
            // Walks the list once, pruning cleared references, and returns early if the same
            // listener object is already registered, so a listener is never added twice.
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<GpsStatusListener> ref = (WeakReference<GpsStatusListener>) iterator.next();
                if (ref.get() == null) {
                    iterator.remove();
                } else if (ref.get() == listener) {
                    return;
                }
            }
        }
        listeners.add(new WeakReference<GpsStatusListener>(listener));
    }

    private boolean isGpsProviderEnabled() {
        LocationManager locationManager = (LocationManager) AppEnv.context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            if (listeners == null || listeners.size() == 0) {
                return;
            }
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    for (WeakReference<GpsStatusListener> ref : listeners) {
                        if (ref.get() != null) {
                            ref.get().onGpsStarted();
                        }
                    }
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    for (WeakReference<GpsStatusListener> ref : listeners) {
                        if (ref.get() != null) {
                            ref.get().onGpsStopped();
                        }
                    }
                    break;
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    for (WeakReference<GpsStatusListener> ref : listeners) {
                        if (ref.get() != null) {
                            ref.get().onGpsFixed();
                        }
                    }
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (ActivityCompat.checkSelfPermission(AppEnv.context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    GpsStatus gpsStatus = null;
                    // Reads the status under the manager's lock so that stop cannot null
                    // locationManager mid-read. A null manager or a thrown exception leaves
                    // gpsStatus null, and then nothing is reported.
                    synchronized (GpsStatusManager.this) {
                        if (locationManager != null) {
                            try {
                                gpsStatus = locationManager.getGpsStatus(null);
                            } catch (Exception e) {
                                // gpsStatus stays null
                            }
                        }
                    }

                    if (gpsStatus != null) {
                        int maxSatellites = gpsStatus.getMaxSatellites();

                        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                        int count = 0;
                        int fixedCount = 0;

                        satellites = new ArrayList<>();
                        // count tallies every satellite iterated and fixedCount tallies those used
                        // in the fix. Iteration stops once count passes maxSatellites.
                        while (iters.hasNext() && count <= maxSatellites) {
                            GpsSatellite satellite = iters.next();
                            count++;
                            if (satellite.usedInFix()) {
                                fixedCount++;
                            }

                            // Only satellites with a positive signal-to-noise ratio enter the
                            // list, which is then sorted by prn, but zero-SNR satellites still add
                            // to count. For example, 10 satellites with 4 in the fix and 2 at SNR
                            // 0 give onSatelliteStatus(4, 10) and a list of 8.
                            if (satellite.getSnr() > 0) {
                                satellites.add(new Satellite(satellite));
                            }
                        }

                        Collections.sort(satellites);

                        for (WeakReference<GpsStatusListener> ref : listeners) {
                            if (ref.get() != null) {
                                ref.get().onSatelliteStatus(fixedCount, count);
                            }
                        }
                    }

                    break;
            }
        }
    };

}
