package com.minofen.insurance.running.gps;

import android.location.GpsSatellite;

/**
 * Snapshot of one satellite's PRN, SNR and used-in-fix flag, taken at construction.
 */
public class GpsSatelliteInfo implements Comparable {
    private int prn;
    private float snr;
    private GpsSatellite satellite;
    private boolean usedInFix;

    public GpsSatelliteInfo(GpsSatellite satellite) {
        this.satellite = satellite;
        this.prn = satellite.getPrn();  // Pseudo-random number for the satellite.
        this.snr = satellite.getSnr();  // Signal to noise ratio for the satellite.
        this.usedInFix = satellite.usedInFix(); // True if the satellite was used by the GPS engine when calculating the most recent GPS fix.
    }

    public int getPrn() {
        return prn;
    }

    @Override
    public int compareTo(Object another) {
        // Orders by descending PRN, so 5, 12, 3 sorts to 12, 5, 3. Comparing with any other type
        // throws ClassCastException.
        return prn < ((GpsSatelliteInfo) another).getPrn() ? 1 : (prn == ((GpsSatelliteInfo) another).getPrn() ? 0 : -1);
    }
}
