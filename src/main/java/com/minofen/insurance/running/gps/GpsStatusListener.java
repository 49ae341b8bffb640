/*
 * Callbacks through which GpsStatusManager reports GPS state and satellite counts to its
 * listeners.
 */
package com.minofen.insurance.running.gps;

/**
 * get GPS status
 */
public interface GpsStatusListener {

    void onGpsStarted();

    void onSatelliteStatus(int used, int count);

    void onGpsStopped();

    void onGpsFixed();

    void onNetworkLocation();
}
