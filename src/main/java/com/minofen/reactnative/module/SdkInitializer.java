package com.minofen.reactnative.module;

import com.iflytek.cloud.SpeechUtility;
import com.minofen.base.utils.AppEnv;

/**
 * Sets up the speech SDK once per process, before the first synthesizer is made.
 */
public class SdkInitializer {
    private static boolean initialized;

    public static synchronized void initialize() {
        if (!initialized && AppEnv.context != null) {
            SpeechUtility.createUtility(AppEnv.context, "appid=YOUR_IFLYTEK_APP_ID");
            initialized = true;
        }
    }
}
