/*
 * Record of one network request: URL parts, method, timings, status, error and signal strengths.
 * toJson serializes it for the NET array of a performance batch. toJson reads the package name
 * from StatsManager at call time instead of using the packageName field, and stores the built
 * object in json, which toString then prints.
 */
package com.za.perf;

import com.za.tracking.StatsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NetData {
    public long logTime = -1;
    /**
     * 提交的URL
     */
    private String url;
    /**
     * 接受请求的服务器域名
     */
    private String host;
    /**
     * 请求方式,如 Post, get
     */
    private String method;
    /**
     * 报错信息
     */
    private String errorDesc;
    /**
     * 请求开始时间
     */
    private long requestTime;
    /**
     * 请求结束时间
     */
    private long responseTime;
    /**
     * 响应状态码，如200
     */
    private int responseCode;
    private String messagePrefix;
    private String message;
    /**
     * 接受请求的服务器path路径
     */
    private String path;
    /**
     * 网络状态
     */
    private String netStatus;
    /**
     * 网络错误码
     */
    private int errorCode;
    private String messageSuffix;
    /**
     * 应用名称(包名)
     */
    private String packageName;
    private long urlReceiveTime;
    /**
     * wifi 信号强度
     */
    private  int wifiSignal;
    /**
     * 蜂窝网络信号强度
     */
    private  int cellularSignal;

    /**
     * Holds the last toJson result; it stays null until toJson runs and is set back to null when
     * that call fails.
     */
    private  JSONObject json = null;

    public JSONObject toJson() {
        // On a JSONException both json and the return value become null, so the stored field never
        // keeps a half-built object.
        json = new JSONObject();
        try {
            json.put("host", host);
            json.put("logtime", logTime);
            json.put("method", method);
            json.put("reqTime", requestTime);
            json.put("resCode", responseCode);
            json.put("resTime", responseTime);
            json.put("url", url);
            json.put("", message);
            json.put("errorDes", errorDesc);
            json.put("errorCode", errorCode);
            json.put("netStatus", netStatus);
            json.put("urlReceiveTime", urlReceiveTime);
            json.put("wifiSignal", wifiSignal);
            json.put("cellularSignal", cellularSignal);
            json.put("", "Android");
            json.put("packageName", StatsManager.getInstance().getPackageName());
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Unlike toJson, this includes path and the stored packageName, puts messagePrefix before
        // message, and prints messageSuffix right after errorCode.
        return "NetData{" +
                "logtime=" + logTime +
                ", url='" + url + '\'' +
                ", host='" + host + '\'' +
                ", method='" + method + '\'' +
                ", errorDes='" + errorDesc + '\'' +
                ", reqTime=" + requestTime +
                ", resTime=" + responseTime +
                ", resCode=" + responseCode +
                ", message='" + messagePrefix + "" + message + '\'' +
                ", path='" + path + '\'' +
                ", netStatus='" + netStatus + '\'' +
                ", errorCode=" + errorCode + "" + messageSuffix + '\'' +
                ", packageName='" + packageName + '\'' +
                ", urlReceiveTime=" + urlReceiveTime +
                ", wifiSignal=" + wifiSignal +
                ", cellularSignal=" + cellularSignal +
                ", object=" + json +
                '}';
    }
}
