/*
 * Tracks GPS engine status for any number of weakly held listeners. start registers a
 * GpsStatus.Listener with LocationManager, whose events fan out as started, stopped, first-fix and
 * satellite-count callbacks, and stop removes it. Separately, updateGpsState and notifyStatus
 * classify the latest Location as a GPS fix, GPS enabled without a fix, or GPS off. The
 * satellite-status read of locationManager and stop both lock on the monitor instance, so the
 * manager cannot be cleared mid-query.
 */
package com.minofen.insurance.running.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GpsStatusMonitor {
    private static volatile GpsStatusMonitor instance;
    private List<GpsSatelliteInfo> satellites; // 搜星状态,卫星列表数据
    private boolean gpsEnabled = false;
    private LocationManager locationManager;
    /**
     * Held weakly, so a registered object stays alive only while its caller keeps a strong
     * reference; cleared entries are pruned in addListener.
     */
    private List<WeakReference<GpsStatusListener>> listeners;

    public GpsStatusMonitor(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy singleton; only the context from the first call is kept, and later
     * context arguments are ignored.
     */
    public static GpsStatusMonitor getInstance(Context context) {
        if (instance == null) {
            // Single Checked
            synchronized (GpsStatusMonitor.class) {
                if (instance == null) {
                    // Double Checked
                    instance = new GpsStatusMonitor(context);
                }
            }
        }
        return instance;
    }

    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {

        public void onGpsStatusChanged(int event) {

            // With no listeners nothing is computed, not even the satellite query.
            if (listeners == null || listeners.size() == 0) {
                return;
            }

            GpsStatus status = null;
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED: {
                    for (WeakReference<GpsStatusListener> weak : listeners) {
                        if (weak.get() != null) {
                            weak.get().onGpsStarted();
                        }
                    }
                }
                break;
                case GpsStatus.GPS_EVENT_STOPPED: {
                    for (WeakReference<GpsStatusListener> weak : listeners) {
                        if (weak.get() != null) {
                            weak.get().onGpsStopped();
                        }
                    }
                }
                break;
                case GpsStatus.GPS_EVENT_FIRST_FIX: {
                    for (WeakReference<GpsStatusListener> weak : listeners) {
                        if (weak.get() != null) {
                            weak.get().onLocationFromGps();
                        }
                    }
                }
                break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // 检查一个 GPS 提供的权限
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        synchronized (GpsStatusMonitor.this) {
                            if (locationManager != null) {
                                status = locationManager.getGpsStatus(status);
                            }
                        }

                        if (status != null) {
                            int maxSatellites = status.getMaxSatellites();
                            Iterator<GpsSatellite> it = status.getSatellites().iterator();
                            satellites = new ArrayList<>();
                            int count = 0;
                            int inControlCount = 0;
                            // count tallies every satellite iterated, used or not and whatever its
                            // SNR, while only SNR above 0 enters the list; e.g. 8 reported, 5 used
                            // in the fix and 2 at zero SNR gives onSatellitesUpdated(5, 8) and a
                            // list of 6, given maxSatellites of at least 8.
                            while (it.hasNext() && count <= maxSatellites) {
                                GpsSatellite gs = it.next();
                                count++;
                                if (gs.usedInFix()) {
                                    inControlCount++;
                                }
                                if (gs.getSnr() > 0) {
                                    satellites.add(new GpsSatelliteInfo(gs));
                                }
                            }
                            // GpsSatelliteInfo.compareTo returns 1 when its prn is smaller, so the
                            // list ends in descending prn order.
                            Collections.sort(satellites);
                            for (WeakReference<GpsStatusListener> weak : listeners) {
                                if (weak.get() != null) {
                                    weak.get().onSatellitesUpdated(inControlCount, count);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };


    private Context context;

    private boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void start() {
        // Removing any earlier registration first keeps repeated start calls from adding the
        // listener twice; without fine-location permission nothing is registered and
        // locationManager stays null.
        stop();
        // 检查一个 GPS 提供的权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
    }

    public void updateGpsState(Location location) {
        // Only a Location whose provider is the GPS provider counts as a GPS fix.
        gpsEnabled = location.getProvider().equals(LocationManager.GPS_PROVIDER);
        notifyStatus();
    }

    public void addListener(GpsStatusListener listener) {
        if (listeners != null) {
            // Matches the same instance by identity and drops cleared references on the way;
            // finding a duplicate returns at once, leaving later entries unpruned until another
            // call.
            for (Iterator<WeakReference<GpsStatusListener>> it = listeners.iterator(); it.hasNext(); ) {
                WeakReference<GpsStatusListener> wr = it.next();
                if (wr.get() == null) {
                    it.remove();
                } else if (wr.get() == listener) {
                    return;
                }
            }
        } else {
            listeners = new ArrayList<>();
        }
        listeners.add(new WeakReference<>(listener));
    }

    public synchronized void stop() {
        if (locationManager != null) {
            locationManager.removeGpsStatusListener(gpsStatusListener);
            locationManager = null;
        }
    }

    /**
     * 更新消息状态
     */
    void notifyStatus() {
        if (listeners == null) {
            return;
        }
        // A GPS-sourced last fix wins; otherwise an enabled GPS provider means searching without a
        // fix; otherwise GPS is reported as stopped.
        if (gpsEnabled) {
            for (WeakReference<GpsStatusListener> weak : listeners) {
                if (weak.get() != null) {
                    weak.get().onLocationFromGps();
                }
            }
        } else if (isGpsEnabled(context)) {
            for (WeakReference<GpsStatusListener> weak : listeners) {
                if (weak.get() != null) {
                    weak.get().onGpsEnabledWithoutFix();
                }
            }
        } else {
            for (WeakReference<GpsStatusListener> weak : listeners) {
                if (weak.get() != null) {
                    weak.get().onGpsStopped();
                }
            }
        }
    }
}
