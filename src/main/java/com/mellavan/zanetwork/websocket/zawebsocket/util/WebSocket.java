/*
 * Declares the connection role and ready-state enums for websocket code.
 */
package com.mellavan.zanetwork.websocket.zawebsocket.util;

public interface WebSocket
{
	public enum Role
    {
		CLIENT, SERVER
	}

	public enum READYSTATE
    {
		NOT_YET_CONNECTED, CONNECTING, OPEN, CLOSING, CLOSED
	}

}
