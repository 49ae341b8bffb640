/*
 * Converts a latitude/longitude pair by adding an offset computed from nonlinear
 * polynomial-and-sine formulas, but only for points inside a fixed latitude/longitude box; points
 * outside the box come back unchanged. transform shifts the input so the formulas work around
 * longitude 105 and latitude 35, gets raw offsets from transformLat and transformLng, and scales
 * them into degrees with ellipsoid radii built from semiMajorAxis and ee. Results are returned as
 * a new two-element array ordered latitude, longitude.
 */
package com.minofen.insurance.running.map;

public class CoordTransform {
    public static double pi = 3.14159265358979324;
    public static double xPi = 52.35987755982988;
    public static double semiMajorAxis = 6378245.0;
    public static double ee = 0.00669342162296594323;

    /**
     * The raw offset is a quadratic in the shifted inputs plus a square-root term, plus three
     * groups of sines taken at several periods; with both inputs zero every sine vanishes and the
     * result is -100.
     */
    public static double transformLat(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * pi) + 40.0 * Math.sin(lat / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * pi) + 320 * Math.sin(lat * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * The structure matches transformLat, but the sines depend only on lng and the constant is
     * 300, so transformLng(0, 0) is 300.
     */
    public static double transformLng(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * pi) + 40.0 * Math.sin(lng / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * pi) + 300.0 * Math.sin(lng / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    public static double[] transform(double lat, double lng) {
        double[] ret = new double[2];
        // Points outside the box are copied through untouched, so calling transform twice on an
        // outside point gives the same values.
        if (isOutsideChina(lat, lng)) {
            ret[0] = lat;
            ret[1] = lng;
        } else {
            double wgLat = lat;
            double wgLng = lng;
            // Both offsets use the shifted coordinates; an input of exactly (lat 35, lng 105)
            // yields raw offsets of -100 and 300.
            double dLat = transformLat(lng - 105.0, lat - 35.0);
            double dLng = transformLng(lng - 105.0, lat - 35.0);

            double radLat = lat / 180.0 * pi;
            double magic = Math.sin(radLat);
            // magic becomes 1 - ee·sin²(lat), which drives both curvature radii below.
            magic = 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // Dividing by the meridian radius a(1-ee)/magic^1.5 times pi/180 turns the raw
            // latitude offset into degrees.
            dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - ee)) / (magic * sqrtMagic) * pi);
            // The parallel radius shrinks with cos(lat), so the same raw offset moves longitude by
            // more degrees at higher latitudes.
            double dLng2 = (dLng * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
            lat = wgLat + dLat;
            lng = wgLng + dLng2;
            ret[0] = lat;
            ret[1] = lng;
        }
        return ret;
    }

    public static boolean isOutsideChina(double lat, double lng) {
        // Example: lat 10, lng 140 is outside because 140 > 137.8347, so transform returns it
        // unchanged.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
