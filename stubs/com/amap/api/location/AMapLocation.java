// Stand-in for the AMap (Gaode) location SDK, which no registry serves.
// A location fix: Android's Location with the kind of fix, an error code and the address parts (which
// stay empty: nothing here looks addresses up).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 14;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int LOCATION_TYPE_CELL = 6;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType;
    private int satellites;
    private final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        locationType = LocationManagerProviders.GPS.equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_CELL;
        if (location.getExtras() != null) {
            satellites = location.getExtras().getInt("satellites", 0);
        }
        qualityReport.gpsSatellites = satellites;
    }

    static AMapLocation failure(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSatellites() {
        return satellites;
    }

    /** Good with a GPS fix from four or more satellites, bad with fewer, unknown without GPS. */
    public int getGpsAccuracyStatus() {
        if (locationType != LOCATION_TYPE_GPS) {
            return GPS_ACCURACY_UNKNOWN;
        }
        return satellites >= 4 ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getAddress() {
        return "";
    }

    private static final class LocationManagerProviders {
        static final String GPS = "gps";
    }
}
