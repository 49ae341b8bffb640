/*
 * Hands each activity result to the one registered callback; results that arrive while no callback
 * is set are dropped, not queued.
 */
package com.minofen.user.webview;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultDispatcher {

    public Activity activity;

    public ActivityResultDispatcher(Activity activity) {
        this.activity = activity;
    }

    private ResultCallback listener;

    /**
     * Arguments pass through unchanged, so the callback must check requestCode itself.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces any earlier callback; null stops forwarding.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public interface ResultCallback {
        void handleResult(int requestCode, int resultCode, Intent data);
    }
}
