package cn.jalvovio.core.lib.model;

import java.util.HashMap;

import cn.jalvovio.core.lib.api.callback.ApiCallback;

/**
 * Data to send to the health server: which request it is, where it goes, the device it came from
 * and its parameters, and who hears the answer.
 */
public class DeviceUploadRequest {
    private int requestCode;
    private String url;
    private String deviceSn;
    private String deviceNo;
    private HashMap<String, Object> params = new HashMap<String, Object>();
    private ApiCallback callback;
    private Object listener;
    private String userToken;
    private String appKey;

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Sets the request code.
     */
    public void setType(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Sets the request code.
     */
    public void setAdapterId(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Sets the request code.
     */
    public void setRequestType(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets the address the request goes to.
     */
    public void setPath(String url) {
        this.url = url;
    }

    /**
     * The user's open id; when unset the request carries the one saved at registration.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * The user's access token; when unset the request carries the one saved at registration.
     */
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public ApiCallback getCallback() {
        return callback;
    }

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
