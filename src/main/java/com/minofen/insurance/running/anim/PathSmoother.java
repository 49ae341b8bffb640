/*
 * Cleans a recorded track in three passes that smooth runs in order. keepNearPoints drops points
 * lying 10 m or more off the line from the last kept point to the next input point. A Kalman-style
 * filter then pulls each remaining point toward the previous filtered one. Finally
 * keepDistantPoints drops points within 0.3 m of that line. The filter keeps its gains and noise
 * estimates in instance fields, which resetKalman reinitialises at the start of each filter run,
 * so calls on one instance share that state. Methods return a supported PatchProxy result instead
 * of running their body.
 */
package com.minofen.insurance.running.anim;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PathSmoother {

    public static ChangeQuickRedirect changeQuickRedirect;

    /* ---------------- 成员变量 ---------------- */
    private int    level        = 3;
    /**
     * Distance in metres, as measured by perpendicularDistance, that a point must exceed for
     * keepDistantPoints to keep it in the final pass.
     */
    private float  tolerance    = 0.3f;
    /**
     * Distance in metres below which simplify keeps a point; points 10 m or more off the local
     * line are dropped.
     */
    private float  maxDistance  = 10f;

    private double lngPredictedError, latPredictedError;   // 预测误差-经纬度
    private double lngGain,            latGain;            // 卡尔曼增益-经纬度
    private double lngMeasureNoise,    latMeasureNoise;    // 估计误差-经纬度（每步更新）
    private double lngProcessNoise,    latProcessNoise;    // 过程噪声-经纬度
    private double inputLng,           inputLat;           // 当前输入经纬度
    private double lastInputLng,       lastInputLat;       // 上一次输入经纬度
    private double filteredLng,        filteredLat;        // 滤波后经纬度

    /**
     * Both biases stay 0 in the shown code. Any non-zero value is added straight onto the
     * predicted error and onto both gains in kalmanStep.
     */
    private double errorBias = 0;   // 人为引入的误差
    private double lngBias   = 0;   // 人为引入的增益偏差（经纬度共用）

    /* ---------------- 对外接口 ---------------- */
    /** 设置卡尔曼推算次数（实际使用时限定在 1~5） */
    public void setLevel(int level) { this.level = level; }

    /** 入口：简化 + 卡尔曼 + 抽稀 **/
    public List<LatLng> smooth(List<LatLng> latlons) {
        // A null list ends as an empty list: simplify passes null through, kalmanFilter turns it
        // into an empty list, and keepDistantPoints returns that unchanged. Lists of two or fewer
        // points come out with the same points.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{latlons}, this, changeQuickRedirect, false, 7387, new Class[]{List.class}, List.class);
        if (patch.isSupported) {
            return (List<LatLng>) patch.result;
        }
        return keepDistantPoints(kalmanFilter(simplify(latlons), level), tolerance);
    }

    /** 去除偏离轨迹过远的点 **/
    public List<LatLng> simplify(List<LatLng> latlons) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{latlons}, this, changeQuickRedirect, false, 7389, new Class[]{List.class}, List.class);
        if (patch.isSupported) {
            return (List<LatLng>) patch.result;
        }
        return keepNearPoints(latlons, maxDistance);
    }

    /** 卡尔曼变换 **/
    private List<LatLng> kalmanFilter(List<LatLng> latlons, int level) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{latlons, new Integer(level)}, this, changeQuickRedirect, false, 7392, new Class[]{List.class, int.class}, List.class);
        if (patch.isSupported) {
            return (List<LatLng>) patch.result;
        }

        List<LatLng> filteredList = new ArrayList<>();
        // Two points or fewer are passed through unfiltered.
        if (latlons == null) return filteredList;
        if (latlons.size() <= 2) return new ArrayList<>(latlons);

        // Resetting here means each run starts from the same noise values, whatever an earlier
        // call left in the fields.
        resetKalman();

        // The first point is kept as-is and seeds the chain. Each later point is filtered against
        // the previous filtered output, not against the previous raw point.
        LatLng smoothPoint = latlons.get(0);
        filteredList.add(smoothPoint);

        for (int i = 1; i < latlons.size(); i++) {
            LatLng current = latlons.get(i);
            LatLng filtered = applyKalman(smoothPoint, current, level);

            // applyKalman returns null only for a null input point. That point is skipped and
            // smoothPoint stays unchanged.
            if (filtered != null) {
                filteredList.add(filtered);
                smoothPoint = filtered;   // 关键！
            }
        }
        return filteredList;
    }

    /** 以轨迹点初始化/重用卡尔曼 */
    private LatLng applyKalman(LatLng smoothPoint, LatLng nextNo, int level) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{smoothPoint, nextNo, new Integer(level)}, this, changeQuickRedirect, false, 7393, new Class[]{LatLng.class, LatLng.class, int.class}, LatLng.class);
        if (patch.isSupported) {
            return (LatLng) patch.result;
        }

        // The fields start at 0 before any reset, so this covers use before kalmanFilter has reset
        // them.
        if (lngProcessNoise == 0 || latProcessNoise == 0) resetKalman();
        if (smoothPoint == null || nextNo == null) return null;

        // Clamps level to 1..5: 0 or a negative becomes 1, 7 becomes 5, and 3 stays 3.
        level = (level >= 1) ? (level > 5 ? 5 : level) : 1;

        LatLng prePoint = nextNo;
        // Each round filters from the same smoothPoint toward the previous round's output, so more
        // rounds pull the result further back toward smoothPoint. If the gain stays near 0.75,
        // three rounds land about 0.75³ ≈ 0.42 of the way from smoothPoint to the raw point.
        for (int i = 0; i < level; i++) {
            nextNo    = kalmanStep(smoothPoint.longitude, prePoint.longitude,   // 经度
                    smoothPoint.latitude,  prePoint.latitude);    // 纬度
            prePoint  = nextNo;
        }
        return nextNo;
    }

    /* ---------------- 卡尔曼核心 ---------------- */
    private void resetKalman() {
        // Non-zero process noise is what applyKalman tests to decide whether a reset has happened.
        lngProcessNoise = 0.001;
        latProcessNoise = 0.001;
        lngMeasureNoise = 0.0005698402909980532;
        latMeasureNoise = 0.0005698402909980532;
    }

    /** 卡尔曼单步预测与更新，返回滤波后的点 */
    private LatLng kalmanStep(double currentLng, double nextLng, double currentLat,
                              double nextLat) {
        // Longitude and latitude are filtered independently with the same formulas. Predicted
        // error P = sqrt(q² + r²) + errorBias, gain K = sqrt(P² / (P² + q²)) + lngBias, and output
        // = last + K·(next − last). The new r = sqrt((1 − K)·P²) carries into the next call. With
        // the reset values, P ≈ 0.00115 and K ≈ 0.75.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Double(currentLng), new Double(nextLng), new Double(currentLat), new Double(nextLat)}, this, changeQuickRedirect, false, 7394, new Class[]{double.class, double.class, double.class, double.class}, LatLng.class);
        if (patch.isSupported) {
            return (LatLng) patch.result;
        }

        // 经度更新
        this.lastInputLng  = currentLng;   // 当前经度
        this.inputLng      = nextLng;      // 下一经度
        this.lngPredictedError = Math.sqrt(lngProcessNoise * lngProcessNoise
                + lngMeasureNoise * lngMeasureNoise) + errorBias;
        this.lngGain         = Math.sqrt(lngPredictedError * lngPredictedError
                / (lngPredictedError * lngPredictedError + lngProcessNoise * lngProcessNoise)) + lngBias;
        // A K between 0 and 1 places the output on the line from the current value to the next; K
        // = 1 would return the next value unchanged.
        this.filteredLng     = lngGain * (inputLng - lastInputLng) + lastInputLng;
        this.lngMeasureNoise     = Math.sqrt((1 - lngGain) * lngPredictedError * lngPredictedError);

        // 纬度同理
        this.lastInputLat  = currentLat;
        this.inputLat      = nextLat;
        this.latPredictedError = Math.sqrt(latProcessNoise * latProcessNoise
                + latMeasureNoise * latMeasureNoise) + errorBias;
        this.latGain         = Math.sqrt(latPredictedError * latPredictedError
                / (latPredictedError * latPredictedError + latProcessNoise * latProcessNoise)) + lngBias;
        this.filteredLat     = latGain * (inputLat - lastInputLat) + lastInputLat;
        this.latMeasureNoise     = Math.sqrt((1 - latGain) * latPredictedError * latPredictedError);

        // LatLng takes latitude first, so the filtered pair is swapped back from the
        // longitude-first order used above.
        return new LatLng(filteredLat, filteredLng);
    }

    /* ---------------- 抽稀 ---------------- */
    private List<LatLng> keepDistantPoints(List<LatLng> latlons, float tolerance) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{latlons, new Float(tolerance)}, this, changeQuickRedirect, false, 7395, new Class[]{List.class, float.class}, List.class);
        if (patch.isSupported) {
            return (List<LatLng>) patch.result;
        }

        // Null stays null, and lists of up to two points are returned as the same list object, not
        // a copy.
        if (latlons == null) return null;
        if (latlons.size() <= 2) return latlons;

        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < latlons.size(); i++) {
            LatLng last = lastPoint(result);
            LatLng curr = latlons.get(i);
            // The first point (nothing kept yet) and the last point are always kept. Any other
            // point is kept when its distance to the segment from the last kept point to the next
            // input point exceeds tolerance. Checking i == size − 1 before the distance call keeps
            // get(i + 1) in range.
            if (last == null || i == latlons.size() - 1
                    || perpendicularDistance(curr, last, latlons.get(i + 1)) > tolerance) {
                result.add(curr);
            }
        }
        return result;
    }

    /**
     * Returns the last kept point, or null for a null or empty list, which is how both passes
     * recognise their first point.
     */
    private static LatLng lastPoint(List<LatLng> list) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 7396, new Class[]{List.class}, LatLng.class);
        if (patch.isSupported) {
            return (LatLng) patch.result;
        }
        return (list == null || list.size() == 0) ? null : list.get(list.size() - 1);
    }

    /**
     * 求一个点在一线段上的垂足，如果垂足不在线段上，则求到线段端点的最短距离
     */
    private static double perpendicularDistance(LatLng pt, LatLng lineStart, LatLng lineEnd) {
        // The projection works in raw degrees, treating longitude as x and latitude as y; only the
        // final distance is measured in metres. Example: start (lng 0, lat 0), end (lng 2, lat 0)
        // and pt (lng 1, lat 1) give sum1 = 2 / 4 = 0.5. The foot is then (lng 1, lat 0), and the
        // result is the ground distance from pt to that foot.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{pt, lineStart, lineEnd}, null, changeQuickRedirect, true, 7397, new Class[]{LatLng.class, LatLng.class, LatLng.class}, double.class);
        if (patch.isSupported) {
            return (double) patch.result;
        }

        double dx = pt.longitude - lineStart.longitude;
        double dy = pt.latitude  - lineStart.latitude;
        double dxe = lineEnd.longitude - lineStart.longitude;
        double dye = lineEnd.latitude  - lineStart.latitude;
        // sum1 is the projection's position along the segment, 0 at lineStart and 1 at lineEnd;
        // values outside 0..1 mean the foot falls beyond an end.
        double sum1 = (dx * dxe + dy * dye)
                / (dxe * dxe + dye * dye);
        double x, y;
        // When start equals end, sum1 is 0/0 = NaN and fails both comparisons, so this equality
        // test is what sends that case to lineStart.
        if (sum1 < 0 || (lineStart.longitude == lineEnd.longitude && lineStart.latitude == lineEnd.latitude)) {
            x = lineStart.longitude;
            y = lineStart.latitude;
        } else if (sum1 > 1) {
            x = lineEnd.longitude;
            y = lineEnd.latitude;
        } else {
            x = lineStart.longitude + (sum1 * dxe);
            y = lineStart.latitude  + (sum1 * dye);
        }
        // LatLng takes latitude first, hence (y, x).
        LatLng foot = new LatLng(y, x);
        return AMapUtils.calculateLineDistance(pt, foot);
    }

    private List<LatLng> keepNearPoints(List<LatLng> latlons, float tolerance) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{latlons, new Float(tolerance)}, this, changeQuickRedirect, false, 7398, new Class[]{List.class, float.class}, List.class);
        if (patch.isSupported) {
            return (List<LatLng>) patch.result;
        }

        if (latlons == null) return null;
        if (latlons.size() <= 2) return latlons;

        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < latlons.size(); i++) {
            LatLng last = lastPoint(result);
            LatLng curr = latlons.get(i);
            // Same walk as keepDistantPoints with the comparison reversed. The first and last
            // points are always kept, and a middle point stays only when it lies closer than
            // tolerance to the line from the last kept point to the next input point. An outlier
            // 10 m or more off that line is therefore dropped.
            if (last == null || i == latlons.size() - 1
                    || perpendicularDistance(curr, last, latlons.get(i + 1)) < tolerance) {
                result.add(curr);
            }
        }
        return result;
    }

}
