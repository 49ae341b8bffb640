package com.minofen.user.webview.jsbridge.bean.request;

import java.io.Serializable;

/**
 * 网页开启自动睡眠采集的参数：开始时刻（时、分）、采集时长与超时（毫秒）。
 */
public class StartSleepAutoCollectionWebRequest implements Serializable {
    private int hour;
    private int minute;
    private int duration;
    private int timeout;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getDuration() {
        return duration;
    }

    public int getTimeout() {
        return timeout;
    }
}
