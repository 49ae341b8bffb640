/*
 * Copies one GpsSatellite's PRN, SNR and fix use at construction. The ordering compares PRN so
 * that sorting puts higher PRNs first.
 */
package com.minofen.insurance.running.gps;

import android.location.GpsSatellite;

public class SatelliteInfo implements Comparable {
    private GpsSatellite satellite;
    private int prn;
    private float snr;

    private boolean usedInFix;

    public SatelliteInfo(GpsSatellite satellite) {
        this.satellite = satellite;

        this.prn = satellite.getPrn();
        this.snr = satellite.getSnr();
        this.usedInFix = satellite.usedInFix();
    }

    public int getPrn() {
        return prn;
    }

    @Override
    public int compareTo(Object obj) {
        SatelliteInfo info = (SatelliteInfo)obj;

        // For example, PRN 5 against 12 returns 1, so 5 sorts after 12.
        return (prn < info.getPrn() ? 1 : (prn == info.getPrn() ? 0 : -1));
    }
}
