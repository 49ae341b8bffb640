// Stand-in for the AMap (Gaode) location SDK, which no registry serves.
// What the fix's quality rests on.
package com.amap.api.location;

public class AMapLocationQualityReport {

    int gpsSatellites;

    public int getGPSSatellites() {
        return gpsSatellites;
    }
}
