/*
 * A single shared record of the current run, holding its timing, distance, speed, steps, image
 * paths and GPS track. The track is a list of segments: addSegment starts a new one and
 * appendPoint adds to the newest, creating the first segment if none exists. getAllPoints flattens
 * every segment into one list, and reset empties the track and most of the stats before the next
 * run. getInstance creates the record on first use.
 */
package com.minofen.insurance.running.map;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

public class RunRecord {
    //运动开始时间
    private long startTime;
    //运动结束时间
    private long endTime = 0L;
    //运动记录ID
    private String runId = "";
    //运动总距离
    private double distance = 0.0;
    //图片路径
    private String imagePath = "";
    //运动总速率
    private float speed = 0.0F;
    //运动总时长
    private long duration = 0L;
    //步数
    private String steps = "0";
    //运动轨迹数据
    private ArrayList<ArrayList<LatLng>> segments = new ArrayList<>();
    //运动轨迹图片
    private String mapPath = "";
    //备注
    private String remark = "";
    //最后一个定位点
    private LatLng lastLocation = null;

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built record to other
     * threads.
     */
    private static volatile RunRecord instance = null;

    public LatLng getLastLocation() {
        return lastLocation;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLastLocation(LatLng lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSegments(ArrayList<ArrayList<LatLng>> segments) {
        this.segments = segments;
    }

    public String getRemark() {
        return remark;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Synchronized so concurrent appends do not race on the segment list. A point goes into the
     * last segment, so points after addSegment start a new piece of the track.
     */
    public synchronized void appendPoint(LatLng point) {
        if (segments == null) {
            segments = new ArrayList<>();
        }
        int size = segments.size();
        if (size  <= 0) {
            ArrayList<LatLng> s = new ArrayList<>();
            s.add(point);
            segments.add(s);
        } else {
            ArrayList<LatLng> s = segments.get(size -1);
            if (s == null) {
                s = new ArrayList<>();
            }
            s.add(point);
        }

    }
    private RunRecord() {

    }

    public static RunRecord getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two records.
            synchronized (RunRecord.class) {
                if (instance == null) {
                    instance = new RunRecord();
                }
            }
        }
        return instance;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getRunId() {
        return runId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getMapPath() {
        return mapPath;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getSpeed() {
        return speed;
    }

    public long getDuration() {
        return duration;
    }

    public String getSteps() {
        return steps;
    }

    /**
     * A new empty segment becomes the target of later appendPoint calls, so a gap is kept between
     * pieces of the track.
     */
    public void addSegment() {
        ArrayList<LatLng> segment = new ArrayList<>();
        segments.add(segment);
    }

    public ArrayList<ArrayList<LatLng>> getSegments() {
        return segments;
    }

    /**
     * Returns a fresh list each time, so callers may change it without affecting the stored
     * segments.
     */
    public ArrayList<LatLng> getAllPoints() {
        ArrayList<LatLng> points = new ArrayList<>();
        if (segments == null) {
            return points;
        }
        for (ArrayList<LatLng> segment : segments) {
            if (segment == null) {
                continue;
            }
            for (LatLng p : segment) {
                if (p == null) {
                    continue;
                }
                // A point is dropped if either coordinate is zero; for example, (0.0, 116.4) is
                // skipped.
                if (p.latitude != 0 && p.longitude != 0) {
                    points.add(p);
                }
            }
        }
        return points;
    }

    //重置
    public void reset() {
        if (segments == null) {
            segments = new ArrayList<>();
        }
        // Each inner list is cleared before the outer one, so lists a caller got earlier from
        // getSegments are emptied too.
        for (ArrayList<LatLng> segment : segments) {
            segment.clear();
        }
        segments.clear();
        // steps becomes an empty string here, not the initial "0". startTime, imagePath and remark
        // are left as they are.
        steps = "";
        duration = 0;
        endTime = 0;
        speed = 0;
        distance = 0;
        runId = "";
        mapPath = "";
        lastLocation = null;
    }

    /**
     * Returns null if there are no segments or the last one is empty. When there are no segments
     * it also adds an empty segment, so calling it changes getSegments.
     */
    public LatLng getLastPoint() {
        if (segments == null) {
            segments = new ArrayList<>();
        }
        LatLng point = null;
        if (segments.isEmpty()) {
            ArrayList<LatLng> seg = new ArrayList<>();
            segments.add(seg);
        } else {
            ArrayList<LatLng> seg = segments.get(segments.size()-1);
            if (seg == null) {
                seg = new ArrayList<>();
            }
            if (!seg.isEmpty()) {
                point = seg.get(seg.size() -1);
            }
        }
        return point;
    }

}
