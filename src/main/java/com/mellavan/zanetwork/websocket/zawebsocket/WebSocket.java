/*
 * Declares a socket contract: connection states, the endpoint's role, and operations to send
 * frames or text, check whether it is closed and read the peer address.
 */
package com.mellavan.zanetwork.websocket.zawebsocket;

import org.java_websocket.framing.Framedata;

import java.net.InetSocketAddress;
import java.nio.channels.NotYetConnectedException;

public interface WebSocket {

	public static enum READYSTATE {

		NOT_YET_CONNECTED(), CONNECTING(), OPEN(), CLOSING(), CLOSED()
	}

	public static enum Role {
		CLIENT, SERVER
	}

	public abstract void sendFrame( Framedata framedata );
	/**
	 * Callers must handle NotYetConnectedException when text is sent before a connection exists.
	 */
	public abstract void send( String text ) throws NotYetConnectedException ;
	public abstract boolean isClosed();

	public abstract InetSocketAddress getRemoteSocketAddress();

}
