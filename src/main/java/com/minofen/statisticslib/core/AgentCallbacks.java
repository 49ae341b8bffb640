/*
 * Lifecycle contract for the statistics agent: initialise, start, resume and pause around each
 * screen, record custom events, and upload (onSendData) or stop when leaving.
 */
package com.minofen.statisticslib.core;

import android.content.Context;

import java.util.Map;

public interface AgentCallbacks {
    void onStart();
    void onResume(Context activity);

    /**
     * 记录一个自定义事件
     * @param event 自定义事件名id
     * @param attributes key-value属性
     */
    void onEvent(String event, Map attributes);

    /**
     * 初始化统计
     */
    boolean onInit(int accountId, String deviceId, String apiVersion);

    void onSendData();

    void onPause();
    void onStop();


}
