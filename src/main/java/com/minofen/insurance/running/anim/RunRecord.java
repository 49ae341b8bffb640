/*
 * Holds one shared record of a run: its track as a list of segments, each a list of points, plus
 * summary values such as time, distance, speed, steps, pause time and labels. Callers append
 * points with addPoint and split the track with startNewSegment. They read it back either
 * flattened through getAllPoints, which drops null and zero-coordinate points, or raw through
 * getSegments. getInstance builds the record lazily with double-checked locking on a volatile
 * field. reset clears the track and most summary values between runs.
 */
package com.minofen.insurance.running.anim;

import com.amap.api.maps2d.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步轨迹数据（单例）
 *
 * <pre>
 *     addPoint()        — 把实时点加进当前段
 *     startNewSegment() — 新建一段
 *     getAllPoints()    — 得到所有有效点的扁平列表
 *     getSegments()     — 直接访问分段的二维列表
 *     reset()
 * </pre>
 */
public class RunRecord {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile RunRecord instance;

    /**
     * The last inner list is the current segment that addPoint and getLastPoint use. getSegments
     * hands this same list out, so callers see and share later changes.
     */
    private ArrayList<ArrayList<LatLng>> segments = new ArrayList<>();
    private String formattedTime = "";
    private int    sourceType    = 0;
    private long              startTime;
    private List<String>      labels;
    private long              duration = 0;
    private double            distance = 0;
    private float             speed    = 0;
    private long              pauseTime= 0;
    private String            steps    = "0";
    private String            status   = "";
    private String            note     = "";
    private String            title    = "";
    /**
     * Set only through setTimestamp, which also refreshes formattedTime from it.
     */
    private long   timestamp;
    private LatLng lastLocation = null;

    /**
     * Private, so getInstance is the only way to get a record; labels starts as an empty list
     * rather than null.
     */
    private RunRecord() {
        labels = new ArrayList<>();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up here; null is accepted.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setLastLocation(LatLng location) {
        this.lastLocation = location;
    }

    public LatLng getLastLocation() {
        return lastLocation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, 7399, new Class[]{long.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        this.timestamp = timestamp;
        // Keeps formattedTime in step with timestamp; calling setFormattedTime afterwards would
        // override it.
        setFormattedTime(DateTimeUtils.formatDateMinute(timestamp));
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public float getSpeed() {
        return speed;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public String getSteps() {
        return steps;
    }

    // 提供全局单例访问
    public static RunRecord getInstance() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7400, new Class[]{}, RunRecord.class);
        if (patch.isSupported) {
            return (RunRecord) patch.result;
        }

        // The first null check skips locking once the record exists. The second, under the class
        // lock, stops two threads that both saw null from building two records. volatile makes the
        // finished record visible to other threads.
        if (instance == null) {
            synchronized (RunRecord.class) {
                if (instance == null) {
                    instance = new RunRecord();
                }
            }
        }
        return instance;
    }

    // 添加一个点到当前段
    public synchronized void addPoint(LatLng point) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 7401, new Class[]{LatLng.class}, void.class);
        if (patch.isSupported) {
            return;
        }

        // A missing outer list is rebuilt here, so addPoint still works after setSegments(null).
        if (segments == null) {
            segments = new ArrayList<>();
        }
        int size = segments.size();
        // With no segments yet, the point starts the first one; otherwise it goes onto the last
        // segment. For example, segments [[A],[B]] plus C gives [[A],[B, C]].
        if (size <= 0) {
            ArrayList<LatLng> currentSegment = new ArrayList<>();
            currentSegment.add(point);
            segments.add(currentSegment);
        } else {
            ArrayList<LatLng> currentSegment = segments.get(size - 1);
            if (currentSegment == null) {
                currentSegment = new ArrayList<>();
            }
            currentSegment.add(point);
        }
    }

    // 开始一个新段
    public void startNewSegment() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7402, new Class[]{}, void.class);
        if (patch.isSupported) {
            return;
        }
        // The new empty list becomes the current segment, so the next addPoint starts it. Calling
        // this twice in a row leaves an empty segment between.
        ArrayList<LatLng> currentSegment = new ArrayList<>();
        segments.add(currentSegment);
    }

    // 获取所有段
    public ArrayList<ArrayList<LatLng>> getSegments() {
        return segments;
    }

    /**
     * Replaces the whole track with the caller's list. Null is accepted: getAllPoints skips it,
     * and addPoint, getLastPoint and reset rebuild it.
     */
    public void setSegments(ArrayList<ArrayList<LatLng>> segments) {
        this.segments = segments;
    }

    // 获取所有有效点（扁平列表，跳过空点和经纬度为 0 的点）
    public List<LatLng> getAllPoints() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7403, new Class[]{}, List.class);
        if (patch.isSupported) {
            return (List<LatLng>) patch.result;
        }

        List<LatLng> allPoints = new ArrayList<>();
        if (segments != null) {
            for (ArrayList<LatLng> segment : segments) {
                if (segment == null) {
                    continue;
                }
                for (LatLng point : segment) {
                    // A point is dropped when either coordinate is exactly 0, so (0, 116.3) is
                    // skipped as well as (0, 0). Null segments are skipped whole above.
                    if (point == null || point.latitude == 0D || point.longitude == 0D) {
                        continue;
                    }
                    allPoints.add(point);
                }
            }
        }
        return allPoints;
    }

    // 获取当前段的最后一个点
    public LatLng getLastPoint() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7404, new Class[]{}, LatLng.class);
        if (patch.isSupported) {
            return (LatLng) patch.result;
        }

        // getLastPoint can change the track: with no segments it adds an empty one and returns
        // null, so a following addPoint fills that segment.
        if (segments == null) {
            segments = new ArrayList<>();
        }
        if (segments.isEmpty()) {
            ArrayList<LatLng> currentSegment = new ArrayList<>();
            segments.add(currentSegment);
            return null;
        }
        ArrayList<LatLng> currentSegment = segments.get(segments.size() - 1);
        if (currentSegment == null) {
            currentSegment = new ArrayList<>();
        }
        // Looks only at the current segment, so it returns null right after startNewSegment even
        // when earlier segments hold points.
        if (currentSegment.isEmpty()) {
            return null;
        }
        return currentSegment.get(currentSegment.size() - 1);
    }

    // 清空数据，需要时调用
    public void reset() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7405, new Class[]{}, void.class);
        if (patch.isSupported) {
            return;
        }
        if (segments == null) {
            segments = new ArrayList<>();
        }
        // Inner lists are cleared before the outer one, so any segment list a caller still holds
        // from getSegments is emptied too.
        for (ArrayList<LatLng> segment : this.segments) {
            segment.clear();
        }
        this.segments.clear();
        // steps becomes an empty string, not the "0" it starts with. sourceType, labels, title,
        // status and timestamp are left as they are.
        this.steps = "";
        this.pauseTime = 0;
        this.duration = 0;
        this.speed = 0;
        this.distance = 0;
        this.formattedTime = "";
        this.note = "";
        this.lastLocation = null;
        this.startTime = 0;
    }
}
