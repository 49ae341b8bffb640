/*
 * Converts a WGS-84 latitude/longitude to GCJ-02. Points outside a fixed bounding box come back
 * unchanged. For the rest, transformLat and transformLng build an offset in metres, which the
 * ellipsoid constants below turn into degrees. Both helpers take coordinates already re-centred on
 * longitude 105 and latitude 35. outOfChina has no PatchProxy check; the other methods return a
 * supported patch's result instead of running their body.
 */
package com.minofen.insurance.running.anim;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CoordinateConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static double pi = 3.141592653589793;
    /**
     * π * 3000 / 180
     */
    public static double xPi = 52.35987755982988;
    /**
     * a: 椭球长半轴。
     */
    public static double semiMajorAxis = 6.378245E06;
    /**
     * ee: 椭球偏心率的平方。
     */
    public static double eccentricity = 0.006693421622965943;

    /**
     * Returns a latitude offset in metres. It is a polynomial in the re-centred x (longitude −
     * 105) and y (latitude − 35) plus three pairs of sine terms, each pair scaled by 2/3. At x = y
     * = 0 every sine is zero and the result is exactly −100.
     */
    public static double transformLat(double x, double y) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Double(x), new Double(y)}, null, changeQuickRedirect, true, 7373, new Class[]{double.class, double.class}, double.class);
        if (patch.isSupported) {
            return (double) patch.result;
        }
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Same shape as transformLat, for the longitude offset. Its polynomial starts at 300, its last
     * sine pairs use x only, and those use weights 150 and 300 instead of 160 and 320. At x = y =
     * 0 it returns 300.
     */
    public static double transformLng(double x, double y) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Double(x), new Double(y)}, null, changeQuickRedirect, true, 7374, new Class[]{double.class, double.class}, double.class);
        if (patch.isSupported) {
            return (double) patch.result;
        }
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y
                + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0
                * pi)) * 2.0 / 3.0;
        return ret;
    }

    public static double[] convertToGcj02(double wgLat, double wgLon) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Double(wgLat), new Double(wgLon)}, null, changeQuickRedirect, true, 7375, new Class[]{double.class, double.class}, double[].class);
        if (patch.isSupported) {
            return (double[]) patch.result;
        }
        // The box check comes first: outside the box the input pair is returned as-is, with no
        // offset.
        if (outOfChina(wgLat, wgLon)) {
            return new double[]{wgLat, wgLon};
        }
        // Both offsets use the same re-centred arguments, longitude − 105 first and latitude − 35
        // second, matching the (x, y) order of the helpers.
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLng(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic = 1 − ee·sin²(lat); its square root and its 3/2 power give the two radii of
        // curvature used below.
        magic = 1 - eccentricity * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides the metre offset by the meridian radius a(1−ee)/magic^1.5, times π/180, to get
        // degrees of latitude. The longitude line uses the parallel's radius a/√magic·cos(lat)
        // instead.
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricity)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;
        // Result order is {latitude, longitude}, the same order as the arguments.
        return new double[]{mgLat, mgLon};
    }

    /**
     * 是否在中国境外
     */
    public static boolean outOfChina(double lat, double lon) {
        // Longitude is tested before latitude. Failing either range puts the point outside, and
        // the bounds themselves count as inside.
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

}
