/*
 * Holds one shared wake-up engine for the app. startVoiceWakeup creates the engine with a
 * SimpleWakeupListener on first use and starts it with a model file from assets. stopVoiceWakeup
 * stops the engine and drops it. wakeupStopped records which of the two was called last.
 */
package com.minofen.base.wakeup;

import android.content.Context;

import com.minofen.base.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class WakeupManager {


    private VoiceWakeupEngine engine;

    private static WakeupManager instance = new WakeupManager();

    public static WakeupManager getInstance() {
        return instance;
    }

    private boolean wakeupStopped = true;

    public void startVoiceWakeup(Context context) {
        LogUtils.debug("BaiduWakeupManager startVoiceWakeup");
        if (engine == null) {
            SimpleWakeupListener listener = new SimpleWakeupListener(context);
            // The context passed on creation stays with the listener for navigation until the
            // engine is dropped.
            engine = new VoiceWakeupEngine(context, listener);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", "assets:///WakeUp.bin");
        engine.start(params);
        wakeupStopped = false;
    }

    public void stopVoiceWakeup(Context context) {
        LogUtils.debug("BaiduWakeupManager stopVoiceWakeup");
        if (engine != null) {
            engine.stop();
            // A stopped engine no longer hears its listener: the next start makes a new one.
            engine = null;
        }
        wakeupStopped = true;

    }
}
