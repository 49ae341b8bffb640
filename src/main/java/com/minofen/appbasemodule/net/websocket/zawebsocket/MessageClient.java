/*
 * WebSocket client for one connection. On open it sends the login body and starts a heartbeat
 * timer. Each text frame is sorted into Login, Login_Failed or content by its wstype before it
 * goes to the callback field, and close and error events reach the same callback, so the owner
 * sets callback before connect to see the login outcome. The timer is shared by onOpen, onClose,
 * startHeart and resetHeart; a cancelled Timer cannot be reused, so onOpen and resetHeart replace
 * it while onClose only cancels it.
 */
package com.minofen.appbasemodule.net.websocket.zawebsocket;

import org.java_websocket.WebSocket;
import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.net.websocket.im.CallBackInterface;
import com.minofen.appbasemodule.net.websocket.im.MessageEnum;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

public class MessageClient extends WebSocketClient {

	/**
	 * Created with the client, so startHeart works before the first open; after onClose only
	 * onOpen or resetHeart make a usable one.
	 */
	private Timer timer= new Timer();
	/**
	 * Sends the heartbeat frame on each tick. It cancels itself once the session is no longer open,
	 * so a closing or dead connection leaves no task running on the timer.
	 */
	class HeartBeatTask extends TimerTask
    {
        private WebSocket session;

        public HeartBeatTask(WebSocket session)
        {
            this.session = session;
        }

        @Override
        public void run()
        {
			ZALog.d("zawebsocket HeartBeat Msg");
			if (session.isOpen()) {
				session.send("{\"t\":\"6\"}");
        	} else {
        		cancel();
        	}
        }
    }
	
	/**
	 * With this constructor mLoginBody stays empty, so onOpen sends an empty text frame.
	 */
	public MessageClient( URI serverUri, Draft protocolDraft ) {
		super( serverUri, protocolDraft );
	}

	/**
	 * Each use checks for null, so events are dropped until it is set.
	 */
	public CallBackInterface callback;

	private String mLoginBody = "";
	public MessageClient(URI serverURI, String loginBody)
	{
		super(serverURI);
		mLoginBody = loginBody;
	}
	@Override
	public void onOpen( ServerHandshake handshakedata ) {
		ZALog.d("zawebsocket onOpen: " + handshakedata.getHttpStatusMessage());
        	// Login goes out before any heartbeat; the first heartbeat follows 1 second later,
        	// then one every 30 seconds.
        	this.send(mLoginBody);
        	timer.cancel();
        	// a cancelled Timer cannot schedule again
        	timer = new Timer();
        	timer.schedule(new HeartBeatTask(this), 1000l, 30000l);
	}

	@Override
	public void onMessage( String message ) {
		ZALog.d("zawebsocket received: " + message);
		// Gson returns null for an empty message, which is reported as content with an empty body.
		WebsockeRequestEnity t = GsonUtil.gson.fromJson(message, WebsockeRequestEnity.class);
		if(t!=null){
			// Only wstype decides the kind: "4" maps to Login, "2" to Login_Failed, anything else,
			// including a missing wstype, to content.
			if( "4".equals(t.getWstype()) ){
				if (callback != null) callback.getCallback(MessageEnum.MsgType.Login, message);
			} else if( "2".equals(t.getWstype())){
				if (callback != null) callback.getCallback(MessageEnum.MsgType.Login_Failed, message);
			} else {
				if (callback != null) callback.getCallback(MessageEnum.MsgType.content, message);
			}
		} else {
			if (callback != null) callback.getCallback(MessageEnum.MsgType.content, "");
		}
	}

	@Override
	public void onFragment( Framedata fragment ) {
		// Fragments are only logged, never passed to the callback.
		ZALog.d("zawebsocket received fragment: " + new String( fragment.getPayloadData().array() ));
	}

	@Override
	public void onClose( int code, String reason, boolean remote ) {
		ZALog.d("zawebsocket Connection closed by " + ( remote ? "remote peer" : "us" )+ reason);
        	// Stops heartbeats at once; HeartBeatTask would otherwise stop itself only on its next
        	// tick.
        	timer.cancel();
        	if(callback!=null) callback.getCallback(MessageEnum.MsgType.Close, reason);
	}

	@Override
	public void onError( Exception ex ) {
        	// The timer keeps running here; only onClose cancels it.
        	if(callback!=null) callback.getCallback(MessageEnum.MsgType.Error, ex.toString());
	}

    public void startHeart(long heartSec)
    {
        // Adds a task beside any running one, so after onOpen two heartbeats run. The period is
        // heartSec seconds, e.g. 15 gives 15000 ms. Timer throws IllegalStateException if onClose
        // has cancelled it.
        timer.schedule(new HeartBeatTask(this), 1000l, 1000l * heartSec);
    }

    public void resetHeart(long heartSec)
    {
        timer.cancel();
        // a cancelled Timer cannot schedule again
        timer = new Timer();
        // Replaces every running heartbeat with one of heartSec seconds, e.g. 20 sends every 20000
        // ms after a 1 second delay.
        timer.schedule(new HeartBeatTask(this), 1000l, 1000l * heartSec);
    }
}
