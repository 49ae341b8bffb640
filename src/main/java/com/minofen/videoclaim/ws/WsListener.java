/*
 * Callback contract for websocket lifecycle events, parsed inbound messages and the outcome of
 * each outgoing send.
 */
package com.minofen.videoclaim.ws;

import androidx.annotation.Nullable;

import okhttp3.Response;

/**
 * description ：webscoket消息监听器
 */

public interface WsListener {
    void onConnected();

    void onClosed(int code, String reason);

    void onClosing(int code, String reason);

    void onFailure(Throwable t, @Nullable Response response);

    void onMessage(WsMessage s);

    void onSendMessage(String s,boolean success);
}
