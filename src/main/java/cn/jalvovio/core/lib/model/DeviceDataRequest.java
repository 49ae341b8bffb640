package cn.jalvovio.core.lib.model;

import cn.jalvovio.core.lib.api.callback.ApiCallback;

/**
 * A query for a device's data between two times (milliseconds since 1970).
 */
public class DeviceDataRequest {
    private int requestCode;
    private String url;
    private String deviceSn;
    private String deviceNo;
    private long startTime;
    private long endTime;
    private ApiCallback callback;
    private Object listener;

    public DeviceDataRequest(int requestCode, String url, String deviceSn, String deviceNo, long startTime, long endTime,
                             ApiCallback callback, Object listener) {
        this.requestCode = requestCode;
        this.url = url;
        this.deviceSn = deviceSn;
        this.deviceNo = deviceNo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.listener = listener;
    }

    public DeviceDataRequest() {
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getUrl() {
        return url;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public ApiCallback getCallback() {
        return callback;
    }

    public Object getListener() {
        return listener;
    }

    public void setRequestType(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setPath(String url) {
        this.url = url;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
