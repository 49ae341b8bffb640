/*
 * Snapshot of one GpsSatellite's prn, signal-to-noise ratio and fix usage, ordered by prn when
 * satellite lists are sorted.
 */
package com.minofen.insurance.running.gps;

import android.location.GpsSatellite;

/**
 * satellite status info
 */
public class Satellite implements Comparable {
    private GpsSatellite satellite;

    private float snr;
    private int prn;
    private boolean usedInFix;

    public Satellite(GpsSatellite satellite) {
        this.satellite = satellite;

        prn = satellite.getPrn();
        snr = satellite.getSnr();
        usedInFix = satellite.usedInFix();
    }

    public int getPrn() {
        return prn;
    }

    @Override
    public int compareTo(Object o) {
        // Orders by descending prn: 12 compared with 5 returns -1, so 12 sorts first, and equal
        // prns return 0.
        return this.prn >= ((Satellite) o).getPrn() ?
                (this.prn == ((Satellite) o).getPrn() ? 0 : -1) : 1;
    }
}
