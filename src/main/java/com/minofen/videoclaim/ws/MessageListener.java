/*
 * Single callback through which MessageParser hands over parsed ping messages.
 */
package com.minofen.videoclaim.ws;

public interface MessageListener {
    void onMessageReceived(WsMessage message);
}
