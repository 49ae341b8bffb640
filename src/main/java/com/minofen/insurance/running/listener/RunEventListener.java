/*
 * Single callback for a run event, carrying no data.
 */
package com.minofen.insurance.running.listener;

public interface RunEventListener {
    void onRunEvent();
}
