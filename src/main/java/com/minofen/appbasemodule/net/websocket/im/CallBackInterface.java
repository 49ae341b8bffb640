package com.minofen.appbasemodule.net.websocket.im;

/**
 * Receives the websocket session's events: the kind of event and the message text.
 */
public interface CallBackInterface {

	void getCallback(MessageEnum.MsgType msgtype, String msg);
}
