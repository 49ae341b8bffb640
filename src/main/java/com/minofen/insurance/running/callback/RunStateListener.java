package com.minofen.insurance.running.callback;

/**
 * Carries no data; it only signals that the run state changed.
 */
public interface RunStateListener {
    /**
     * Run State change callback
     */
    void onStateChanged();
}
