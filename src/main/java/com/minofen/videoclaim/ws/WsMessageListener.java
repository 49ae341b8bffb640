/*
 * Receives a parsed message; WsMessageParser hands ping messages to it.
 */
package com.minofen.videoclaim.ws;

public interface WsMessageListener{
    void onWsMessage(WsMessage message);
}
