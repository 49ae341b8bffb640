// Stand-in for the iFlytek speech SDK, which no registry serves. There is no speech engine: creating a
// synthesizer tells the init listener it failed, and speaking ends at once with that error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    /** The SDK's code for an engine that is not installed. */
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 21001;

    private static SpeechSynthesizer instance;
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (listener != null) {
            instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_ENGINE_NOT_SUPPORTED);
                }
            });
        }
        return instance;
    }

    /** A null value clears the parameter (the SDK clears all with "params" and null). */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(ERROR_ENGINE_NOT_SUPPORTED, "no speech engine"));
                }
            });
        }
        return ERROR_ENGINE_NOT_SUPPORTED;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        synchronized (SpeechSynthesizer.class) {
            instance = null;
        }
        return true;
    }
}
