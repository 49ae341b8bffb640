/*
 * Receives WebSocket connection events, messages, send results and failures from
 * ListenerDispatcher; response may be null.
 */
package com.minofen.videoclaim.ws;

import androidx.annotation.Nullable;

import okhttp3.Response;

public interface WsEventListener {

    void onMessage( WsMessage message);
    void onSendMessage(String command,boolean status);
    void onFailure(Throwable t, @Nullable Response response);
    void onClosed( int code, String reason);
    void onClosing( int code, String reason);
    void onConnected();

}
