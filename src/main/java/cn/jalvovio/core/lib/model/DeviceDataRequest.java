package cn.jalvovio.core.lib.model;

import cn.jalvovio.core.lib.api.http.ApiCallback;

/**
 * A query for a device's data between two times (milliseconds since 1970).
 */
public class DeviceDataRequest {
    private final int requestCode;
    private final String url;
    private final String deviceSn;
    private final String deviceNo;
    private final long startTime;
    private final long endTime;
    private final ApiCallback callback;
    private final Object listener;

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
}
