/*
 * Smooths a GPS track in three passes: it drops points that stray from their neighbors, pulls each
 * remaining point toward the previous smoothed point with a scalar Kalman-style update, then thins
 * out points lying almost on a straight line. The Kalman passes keep their state in instance
 * fields, and kalmanFilter resets that state at the start of each call. kalmanPoint repeats
 * kalmanStep order times, and each step rewrites the gain and error fields that the next step
 * reads. Distances are measured in metres with AMapUtils, while projections are done in raw degree
 * space.
 */
package com.minofen.insurance.running.map;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PathSmoother {
    /**
     * The number of kalmanStep iterations per point; kalmanPoint clamps it to the range 1 to 5.
     */
    private int order = 3;
    /**
     * 允许去除点的最小间隔，单位：m
     */
    private float minDistance = 0.3f;
    /**
     * 允许去除点的最大间隔，单位：m
     */
    private float maxDistance = 10;

    private static double pointToSegmentDistance(LatLng point1, LatLng point2, LatLng point3) {
        //point1 相对 point2 的坐标差
        double px = point1.longitude - point2.longitude;
        double py = point1.latitude - point2.latitude;
        //线段 point2→point3 的方向向量
        double mx = point3.longitude - point2.longitude;
        double my = point3.latitude - point2.latitude;
        LatLng foot;
        // u is where point1 projects onto the line, as a fraction of point2→point3. Example:
        // point2 at lng 0, point3 at lng 2, and point1 at (lat 1, lng 1) give u = 2/4 = 0.5, so
        // the foot is at (lat 0, lng 1).
        double u = (px * mx + py * my) / (mx * mx + my * my);
        // When point2 equals point3 the divisor is zero and u is NaN, which fails both
        // comparisons. The explicit equality test catches that case and measures to point2.
        if (u < 0 || (point2.longitude == point3.longitude && point2.latitude == point3.latitude)) {
            foot = point2;
        } else if (u > 1) {
            foot = point3;
        } else {
            foot = new LatLng(point2.latitude + u * my, point2.longitude + u * mx);
        }
        // The distance to the clamped foot is the true distance to the segment in metres, not to
        // the infinite line.
        return AMapUtils.calculateLineDistance(point1, foot);
    }

    private double gainLng;

    private double gainLat;
    //精度的预测方差（标准差）
    private double predictedErrLng;

    private double predictedErrLat;
    //精度的当前方差（标准差）
    private double measureErrLng;

    private double measureErrLat;
    //过程噪声方差（标准差）
    private double processNoiseLng;

    private double processNoiseLat;
    //精度的当前状态的预测（state0），和测量值状态的更新（state1）
    private double filteredLng;

    private double stateLng0;

    private  double filteredLat;

    private double stateLat0;

    private double stateLng1;

    private  double stateLat1;

    /**
     * Both biases are added to every error and gain, and no method here changes them from 0.
     */
    private double gainBias = 0;

    private  double errBias = 0;

    /**
     * 去除偏离点，进行卡尔曼滤波平滑，再去除过近的点
     * @param originalPoints 原始轨迹点
     * @return 平滑后的轨迹点
     */
    public List<LatLng> smoothPath(List<LatLng> originalPoints) {
        // Outliers are removed first so a stray fix does not drag the filtered points toward it.
        List<LatLng> out = removeOutliers(originalPoints);
        // kalmanFilter passes a track of two or fewer points through unfiltered.
        List<LatLng> filteredPoints = kalmanFilter(out, order);
        out = dropNearPoints(filteredPoints, minDistance);
        return out;
    }

    public PathSmoother() {
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<LatLng> removeOutliers(List<LatLng> points) {
        return keepNearPoints(points, maxDistance);
    }

    private List<LatLng> kalmanFilter(List<LatLng> points, int smoothNessFactor){
       List<LatLng> out = new ArrayList<LatLng>();
        if (points == null) {
            return out;
        }
        // Two or fewer points are copied into a new list rather than filtered.
        if (points.size() <= 2) {
            out.addAll(points);
            return out;
        }
        // This reset gives every call the same starting noise and error. Without it, errors left
        // over from a previous track would change the gains.
        resetKalmanState();
        LatLng lastPoint = points.get(0);
        LatLng currentForFilterPoint = lastPoint;
        out.add(lastPoint);
        for (int i = 1; i < points.size(); i++) {
            // Each raw point is filtered against the previous smoothed output, not the previous
            // raw point, so smoothing builds up along the track.
            LatLng stabilized =kalmanPoint(lastPoint, points.get(i),smoothNessFactor);
            // A null result, from a null raw point, is skipped and the previous smoothed point
            // stays the reference.
            if (stabilized != null) {
                currentForFilterPoint = stabilized;
                out.add(stabilized);
            }
            lastPoint = currentForFilterPoint;
        }
        return out;
    }
    private void resetKalmanState() {
        processNoiseLng = 0.001;
        processNoiseLat = 0.001;
        measureErrLng = 0.0005698402909980532;
        measureErrLat = 0.0005698402909980532;
    }

    private LatLng kalmanPoint(LatLng src, LatLng target,int order) {
        if (processNoiseLng == 0 || processNoiseLat == 0) {
            resetKalmanState();
        }
        LatLng outPoint = null;
        LatLng currentPoint = target;
        if (src != null && currentPoint != null) {
            if (order < 1){
                order = 1;
            }else if (order >5){
                order = 5;
            }
            // Every step restarts from src and moves gain times the way to the last output, so the
            // offset shrinks by the gain each time. With the reset values the gain is about 0.755,
            // so order 3 leaves the point about 0.755³ ≈ 43% of the way from src to target.
            for (int i = 0; i < order; i++) {
                outPoint = kalmanStep(src.longitude, currentPoint.longitude, src.latitude,currentPoint.latitude);
                currentPoint = outPoint;
            }
        }
        return outPoint;
    }

    private LatLng kalmanStep(double pointALng,double pointBLng,double pointALat, double pointBLat) {
        stateLng0 = pointALng;
        stateLng1 = pointBLng;
        // Predicted error combines process noise and current error in quadrature. After reset this
        // is √(0.001² + 0.00057²) ≈ 0.00115.
        predictedErrLng = Math.sqrt(processNoiseLng * processNoiseLng + measureErrLng * measureErrLng) + errBias;
        // The gain is below 1 while process noise is non-zero, so the output always lies between
        // the two inputs.
        gainLng = Math.sqrt(predictedErrLng * predictedErrLng / (predictedErrLng * predictedErrLng + processNoiseLng * processNoiseLng)) + gainBias;
        filteredLng = stateLng0 + gainLng * (stateLng1 - stateLng0);
        // After reset this comes back to about 0.00057, so the gain stays near 0.755 from step to
        // step.
        measureErrLng = Math.sqrt((1 - gainLng) * predictedErrLng * predictedErrLng);

        stateLat0 = pointALat;
        stateLat1 = pointBLat;
        predictedErrLat = Math.sqrt(processNoiseLat * processNoiseLat + measureErrLat * measureErrLat) + errBias;
        gainLat = Math.sqrt(predictedErrLat * predictedErrLat / (predictedErrLat * predictedErrLat + processNoiseLat * processNoiseLat)) + gainBias;
        filteredLat = stateLat0 + gainLat * (stateLat1 - stateLat0);
        measureErrLat = Math.sqrt((1 - gainLat) * predictedErrLat * predictedErrLat);

       // The arguments come longitude first, but LatLng is built latitude first.
       return  new LatLng(filteredLat, filteredLng);
    }

    /**
     * Keeps a point only if it lies within threshold metres of the segment from the last kept
     * point to the next raw point. The first and last points are always kept, and lists of two or
     * fewer are returned as the same object.
     */
    private List<LatLng> keepNearPoints(List<LatLng> points, float threshold) {
        List<LatLng> out = points;
        if (points == null || points.size()  <= 2){
            return out;
        }
        out = new ArrayList<LatLng>();
        for (int i = 0; i < points.size(); i++) {
            LatLng p0 = getLastPoint(out);
            LatLng p1 = points.get(i);
            if (p0 == null || i == points.size() -1) {
                out.add(p1);
                continue;
            }
            LatLng p2 = points.get(i + 1);
            double distance = pointToSegmentDistance(p1, p0, p2);
            if (distance < threshold){
                out.add(p1);
            }else {
                continue;
            }
        }
        return out;
    }


    /**
     * The opposite test to keepNearPoints: a middle point survives only if it lies more than
     * threshold metres off the segment between its kept predecessor and its raw successor. Points
     * almost in line are dropped, while the first and last are always kept.
     */
    private List<LatLng> dropNearPoints(List<LatLng> points, float threshold) {
        List<LatLng> out = points;
        if (points == null || points.size()  <= 2){
            return out;
        }
        out = new ArrayList<LatLng>();
        for (int i = 0; i < points.size(); i++) {
            LatLng p0 = getLastPoint(out);
            LatLng p1 = points.get(i);
            if (p0 == null || i == points.size() -1) {
                out.add(p1);
                continue;
            }
            LatLng p2 = points.get(i + 1);
            double distance = pointToSegmentDistance(p1, p0, p2);
            if (distance > threshold) {
                out.add(p1);
            }
        }
        return out;
    }

    private static LatLng getLastPoint(List<LatLng> points) {
        if (points == null || points.size() == 0) {
            return null;
        }
        return points.get(points.size() -1);
    }

}
