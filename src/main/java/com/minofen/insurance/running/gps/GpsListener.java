/*
 * Receives GpsTracker's events: GPS start and stop, satellite counts, fixes, provider state.
 */
package com.minofen.insurance.running.gps;

public interface GpsListener {

    void onGpsStarted();

    void onSatelliteStatus(int visual, int max);

    void onGpsStopped();

    void onGpsLocation();

    void onGpsEnabledOnly();

}
