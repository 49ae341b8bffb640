/*
 * Callback interface taking one string message through onMessage.
 */
package com.minofen.waterproofsdk.listener;

public interface MessageListener {
    void onMessage(String message);
}
