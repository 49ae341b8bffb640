/*
 * Callback for one reconnect attempt, identified by uid, URL and order number.
 */
package com.minofen.videoclaim.ws;

public interface ReconnectListener {
    void reconnect(String uid, String url, int order);
}
