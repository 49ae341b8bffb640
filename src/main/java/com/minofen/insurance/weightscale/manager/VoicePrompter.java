package com.minofen.insurance.weightscale.manager;

import com.iflytek.cloud.SpeechSynthesizer;
import com.minofen.base.utils.AppEnv;
import com.minofen.reactnative.module.SdkInitializer;

/**
 * Speaks the weighing prompts. One synthesizer per process, made on the first prompt; a new
 * prompt replaces the one still playing.
 */
public class VoicePrompter {
    private static final VoicePrompter instance = new VoicePrompter();

    private SpeechSynthesizer synthesizer;

    public static VoicePrompter getInstance() {
        return instance;
    }

    public synchronized void speak(String text) {
        if (text == null || text.length() == 0 || AppEnv.context == null) {
            return;
        }
        if (synthesizer == null) {
            SdkInitializer.initialize();
            synthesizer = SpeechSynthesizer.createSynthesizer(AppEnv.context, null);
        }
        synthesizer.stopSpeaking();
        synthesizer.startSpeaking(text, null);
    }

    public synchronized void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }
}
