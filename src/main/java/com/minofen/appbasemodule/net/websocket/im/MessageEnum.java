/*
 * Event kinds that MessageClient passes to its callback and WebSocketHandler dispatches on.
 */
package com.minofen.appbasemodule.net.websocket.im;

public class MessageEnum {
	public enum MsgType {
		CallBack, Error, Open, Close, Login, Login_Failed,content
	}
}
