/*
 * Wraps a speech EventManager for wake-up. The constructor creates the manager and registers a
 * listener. start sends wp.start with its params as JSON, and stop sends wp.stop and unregisters
 * the listener. A WakeupListener is adapted to the raw EventListener through WakeupEventAdapter.
 */
package com.minofen.base.wakeup;

import android.content.Context;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.Map;

import org.json.JSONObject;

/**
 * 封装百度语音唤醒的 EventManager，负责启动与停止唤醒。
 */
public class VoiceWakeupEngine {
    // 引入唤醒事件管理
    private EventManager eventManager;
    // 定义回调
    private EventListener listener;

    public VoiceWakeupEngine(Context context, EventListener listener) {
        this.listener = listener;
        // 创建唤醒事件管理器并注册回调
        eventManager = EventManagerFactory.create(context, "");
        eventManager.registerListener(listener);
    }

    public VoiceWakeupEngine(Context context, WakeupListener listener) {
        this(context, new WakeupEventAdapter(listener));
    }

    /**
     * 引擎停止
     */
    public void stop() {
        Log.e("MyWakeup", "");
        eventManager.send("wp.stop", null, null, 0, 0);
        // After this the listener is gone, so this engine reports nothing more even if started
        // again.
        eventManager.unregisterListener(listener);
    }

    /**
     * 引擎启动
     */
    public void start(Map<String, Object> params) {
        String json = new JSONObject(params).toString();
        eventManager.send("wp.start", json, null, 0, 0);
    }
}
