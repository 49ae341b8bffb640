/*
 * Static entry points that each go through WebSocketHandler.Instance(), so any of them, even
 * isClose or getWebsocketType, may open or reopen the connection and block before doing its own
 * work. IOException and InterruptedException from that connect step reach the caller.
 */
package com.minofen.appbasemodule.net.websocket.zawebsocket;

import com.minofen.appbasemodule.net.websocket.im.CallBackInterface;
import com.minofen.appbasemodule.net.websocket.im.MessageEnum;
import com.mellavan.zanetwork.websocket.im.WebsocketResponse;

import java.io.IOException;

public class ZAWebsocket {

	public static boolean Send(String recevicerid, String message)
			throws IllegalStateException, IOException, InterruptedException {
		return WebSocketHandler.Instance().Send(recevicerid, message);
	}
    public static WebsocketResponse ContextSend(String reqUrl, String messageID, String requestContent) throws IllegalStateException, IOException, InterruptedException {
    	return  WebSocketHandler.Instance().ContextSend(reqUrl, messageID, requestContent);
    }
    
    /**
     * On a first call this connects twice: once in Instance() with DEVICE_ID, then again in init
     * with deviceId.
     */
    public static void init(String deviceId, CallBackInterface callback) throws IllegalStateException, IOException, InterruptedException {
    	WebSocketHandler.Instance().init(deviceId, callback);
    }
    
    public static boolean isClose() throws IllegalStateException, IOException, InterruptedException {
    	// Instance() reconnects a closed session first, so this reports the state after that
    	// attempt.
    	return WebSocketHandler.Instance().IsClose();
    }

    public static void setOfflineCallback(CallBackInterface callback)
            throws IllegalStateException, IOException, InterruptedException {
        // Set only after Instance() has connected, so login events of that connect never reach
        // this callback.
        WebSocketHandler.Instance().setCallBack(callback);
    }
    
    public static MessageEnum.MsgType getWebsocketType() throws IllegalStateException, IOException, InterruptedException {
    	return WebSocketHandler.Instance().getSocketType();
    }
}
