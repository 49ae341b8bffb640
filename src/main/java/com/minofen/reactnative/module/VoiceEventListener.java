/*
 * Declares two no-argument callbacks with no return value, onStart2 and onStop2.
 */
package com.minofen.reactnative.module;

public interface VoiceEventListener {
    public void onStart2();

    public void onStop2();
}
