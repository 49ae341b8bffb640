/*
 * Callback for text messages and for errors with a numeric id.
 */
package com.minofen.insurance.running.callback;

public interface RunDataListener {

    void onMessage(String message);

    void onError(int errOrId, String msg);
}
