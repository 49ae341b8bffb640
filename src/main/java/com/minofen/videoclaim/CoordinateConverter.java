/*
 * Converts a latitude/longitude pair with gcjToBaidu and returns it in the LatLng2 holder, whose
 * private fields have getters only. MapNavigator uses the converted pair before building a
 * direction URI.
 */
package com.minofen.videoclaim;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CoordinateConverter {
    public static double pi = 3.14159265358979324;
    public static double semiMajorAxis = 6378245.0;
    public static double ee = 0.00669342162296594323;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Treats longitude as x and latitude as y and takes their polar radius and angle. It nudges
     * the radius by a sine of y and the angle by a cosine of x, then projects back and adds 0.0065
     * to longitude and 0.006 to latitude. Example: (0, 0) gives z = 0 and theta = 0.000003, so the
     * result is lat 0.006, lon 0.0065.
     */
    public static LatLng2 gcjToBaidu(double latitude, double longitude) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{latitude, longitude}, null, changeQuickRedirect, true, 20654, new Class[]{Double.TYPE, Double.TYPE}, LatLng2.class);
        if (result.isSupported) return (LatLng2) result.result;

        double x = longitude;
        double y = latitude;
        double z = Math.sqrt(x * x + y * y) + Math.sin(pi * y) * 0.00002;
        double theta = Math.atan2(y, x) + Math.cos(x * pi) * 0.000003;
        double bd_lng = Math.cos(theta) * z + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng2(bd_lat, bd_lng);
    }

    public static class LatLng2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        private double latitude;
        private double longitude;

        public LatLng2(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return this.latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20660, new Class[0], String.class);
            if (result.isSupported) return (String) result.result;
            return "lat:" + this.latitude + ",lon:" + this.longitude;
        }
    }

}
