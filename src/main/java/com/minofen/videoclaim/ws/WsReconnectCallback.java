/*
 * Receives a reconnect attempt for a uid and url, numbered by sequence.
 */
package com.minofen.videoclaim.ws;

public interface WsReconnectCallback {
    void retry(String uid, String url, int sequence);
}
