/*
 * Callbacks for an error code with a message, or a plain message.
 */
package com.minofen.insurance.running.listener;

public interface ErrorListener {
    void onError(int code, String message);
    void onMessage(String msg);
}
