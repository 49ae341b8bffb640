/*
 * Declares a two-method listener for prepare and release notifications.
 */
package com.minofen.reactnative.module;

public interface SpeechLifecycleListener {
    void onPrepare();
    void onRelease();
}
