package com.minofen.reactnative.module;

/**
 * The synthesis settings used when JS names none.
 */
public class VoiceDefaults {
    /**
     * The speech engine's standard female Mandarin voice.
     */
    public static final String voiceName = "xiaoyan";
}
