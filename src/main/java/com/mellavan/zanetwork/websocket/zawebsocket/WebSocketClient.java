/*
 * Connects to a WebSocket server, sends a login message on open, then keeps the link alive with a
 * small JSON heartbeat. Incoming text is parsed with Gson and passed to the optional listener as
 * Login, Login_Failed or content, depending on its wstype field; closes and errors reach the
 * listener too. The timer belongs to one connection and is cancelled on close, so onOpen must
 * build a new one when the client connects again.
 */
package com.mellavan.zanetwork.websocket.zawebsocket;

import com.mellavan.zanetwork.GsonUtils;
import com.mellavan.zanetwork.DebugLog;
import com.mellavan.zanetwork.websocket.im.MessageEnum;
import com.mellavan.zanetwork.websocket.im.MessageListener;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.framing.Framedata;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

public class WebSocketClient extends org.java_websocket.client.WebSocketClient {

	public MessageListener listener;
	/**
	 * Heartbeat timer. It is cancelled on close, and the next onOpen creates a new one and schedules
	 * a heartbeat task on it.
	 */
	private Timer heartBeatTimer = new Timer();

	/** Sends a heartbeat message until the socket is closed. */
	class HeartBeatTask extends TimerTask {
		private WebSocket socket;

		public HeartBeatTask(WebSocket s) {
			this.socket = s;
		}

		@Override
		public void run() {
			DebugLog.log("zawebsocket HeartBeat Msg");
			// Once the socket is no longer open, the task cancels itself rather than sending, which
			// leaves the timer usable.
			if (socket.isOpen()) {
				socket.send("{\"t\":\"6\"}");
			} else {
				this.cancel();
			}
		}
	}

	/**
	 * Replaced by the constructor argument, which is sent as the first message on every open.
	 */
	private String loginMessage = "";

	public WebSocketClient(URI uri, String loginmsg) {
		super(uri);
		loginMessage = loginmsg;
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		DebugLog.log("zawebsocket Connection closed by " + (remote ? "remote peer" : "us") + reason);
		// A cancelled Timer rejects further schedule calls, so nulling it lets onOpen see that it
		// must build a fresh one.
		if (heartBeatTimer != null) {
			heartBeatTimer.cancel();
			heartBeatTimer = null;
		}
		if (listener != null) {
			listener.onMessage(MessageEnum.MsgType.Close, reason);
		}
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
		DebugLog.log("zawebsocket onOpen: " + handshake.getHttpStatusMessage());
		send(loginMessage);
		if (heartBeatTimer == null) {
			heartBeatTimer = new Timer();
		}
		// The first heartbeat goes out 1000 ms after open, then one every 10 * 1000 = 10000 ms.
		heartBeatTimer.schedule(new HeartBeatTask(this), 1000, 10 * 1000);
	}

	@Override
	public void onFragment(Framedata fragment) {
		DebugLog.log("zawebsocket received fragment: " + new String(fragment.getPayloadData().array()));
	}


	@Override
	public void onError(Exception ex) {
		if (listener != null) {
			listener.onMessage(MessageEnum.MsgType.Error, ex.toString());
		}
	}


	@Override
	public void onMessage(String message) {
		DebugLog.log("zawebsocket received: " + message);
		WebsockeRequestEnity websocketmessage = GsonUtils.gson.fromJson(message, WebsockeRequestEnity.class);
		// Gson returns null for empty input, so a blank message reaches the listener as empty
		// content.
		if (websocketmessage != null) {
			// A wstype of "4" is a successful login, "2" a failed one, and anything else is
			// ordinary content.
			if ("4".equals(websocketmessage.getWstype())) {
				if (listener == null) {
					return;
				}
				listener.onMessage(MessageEnum.MsgType.Login, message);
			} else if ("2".equals(websocketmessage.getWstype())) {
				if (listener == null) {
					return;
				}
				listener.onMessage(MessageEnum.MsgType.Login_Failed, message);
			} else {
				if (listener == null) {
					return;
				}
				listener.onMessage(MessageEnum.MsgType.content, message);
			}
		} else {
			if (listener != null) {
				listener.onMessage(MessageEnum.MsgType.content, "");
			}
		}
	}

}
