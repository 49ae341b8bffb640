/*
 * Page-load record for the UILoad array of a performance batch. init sets every data field at
 * once, taking the page tag and network type from the StatsManager singleton and fixing load time,
 * success and type at 0, 1 and 0. toJson then serializes the fields and stores the object in the
 * public json field.
 */
package com.za.perf;

import com.za.tracking.StatsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pageLoad 事件
 */
public class UiLoadData {
    /**
     * 页面出现的时间
     */
    private float appearTime = -1;
    /**
     * 页面所属的类
     */
    private String className = null;
    private String error = null;
    private String pageTag = null;
    /**
     * 页面加载时间
     */
    private float loadTime = -1;
    private long logTime = -1;
    /**
     * 内存使用大小
     */
    private long memory = -1;
    /**
     * 网络状态
     */
    private String netStatus = null;
    /**
     * 页面是否请求成功，成功为1
     */
    private int success = -1;
    /**
     * 启动类型
     */
    private int type = -1;

    /**
     * 当前页面url
     */
    private String url = null;

    public JSONObject json = null;

    /**
     * Returns null and clears json if any put fails, and a NaN or infinite appear or load time
     * makes put throw. Float times are widened to double, so 1.5f is written as 1.5.
     */
    public JSONObject toJson() {
        json = new JSONObject();
        try {
            json.put("appear", appearTime);
            json.put("className", className);
            json.put("error", error);
            json.put("", pageTag);
            json.put("load", loadTime);
            json.put("logtime", logTime);
            json.put("memory", memory);
            json.put("netStatus", netStatus);
            json.put("success", success);
            json.put("type", type);
            json.put("url", url);
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    public void init(float appear, String className, long logTime, long memory) {
        this.appearTime = appear;
        this.className = className;
        this.memory = memory;
        this.error = "";
        this.pageTag = StatsManager.getInstance().getAccountId();
        this.loadTime = 0;
        this.logTime = logTime;
        this.netStatus = StatsManager.getInstance().getNetworkType();
        this.success = 1;
        this.type = 0;
        this.url = "";
    }

}
