/*
 * Unchecked exception with no message or cause, so callers can throw it without declaring it.
 */
package com.minofen.appbasemodule.net.websocket.zawebsocket.exceptions;

/**
 * 运行时异常
 */
public class WebsocketNotConnectedException extends RuntimeException {

    public WebsocketNotConnectedException() {
        super();
    }
}
