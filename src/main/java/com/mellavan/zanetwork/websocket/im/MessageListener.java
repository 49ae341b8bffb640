package com.mellavan.zanetwork.websocket.im;

/**
 * Receives websocket events as a kind plus the raw message string.
 */
public interface MessageListener {

    /**
     * On websocket message
     * @param type MsgType
     * @param msgJson message content
     */
    void onMessage(MessageEnum.MsgType type, String msgJson);
}
