package com.minofen.testing;

import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Android blocks the GpsStatus calls for apps that target 31 or later (LocationManager's
 * BLOCK_GPS_STATUS_USAGE change); Robolectric's shadow blocks them by the device's level alone.
 * Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(LocationManager.class)
public class GpsStatusByTarget extends ShadowLocationManager {
    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
            throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
        }
        return true;
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        addGpsStatusListener(listener);
    }
}
