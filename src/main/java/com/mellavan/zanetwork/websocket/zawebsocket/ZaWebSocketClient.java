/*
 * Adapts the java_websocket client to the IM protocol. On open it sends its stored key string as
 * the first message and starts a periodic heartbeat. Each incoming text is classified by its
 * wstype and passed, raw, to the single MessageListener. Close stops the heartbeat, and close and
 * error events are forwarded as Close and Error types, so the listener sees the connection's whole
 * lifecycle.
 */
package com.mellavan.zanetwork.websocket.zawebsocket;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mellavan.zanetwork.DebugLog;
import com.mellavan.zanetwork.JsonUtils;
import com.mellavan.zanetwork.websocket.im.MessageListener;
import com.mellavan.zanetwork.websocket.im.MessageEnum;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.Handshakedata;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.framing.Framedata;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class ZaWebSocketClient extends WebSocketClient {

    /**
     * Set by the owner after construction. Every callback checks it for null, so events arriving
     * before it is set are dropped.
     */
    public MessageListener listener;
    /**
     * A cancelled Timer cannot schedule again, so onOpen swaps in a new one on each open.
     */
    private Timer timer = new Timer();
    private String uniqueKey = "";

    public ZaWebSocketClient( URI serverURI, String unique ) {
        super( serverURI );
        // The string is sent verbatim on open; WebSocketManager passes its whole connect-request
        // JSON here.
        uniqueKey = unique;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        DebugLog.log("zawebsocket onOpen: " + handshakedata.getHttpStatusMessage() );
        send(uniqueKey);
        timer.cancel();
        timer = new Timer();
        // The first beat comes after 1 s and then every 10 s, on the timer's own thread.
        timer.schedule(new HeartBeatTask(this), 1 * 1000, 10 * 1000);
    }

    @Override
    public void onMessage( String message ) {
        DebugLog.log("zawebsocket received: " + message );

        Gson gson = JsonUtils.GSON;
        // The message is parsed only to read wstype; the listener receives the raw text, not the
        // entity.
        WebsockeRequestEnity entity= (!(gson instanceof Gson) ? gson.fromJson(message, WebsockeRequestEnity.class) : NBSGsonInstrumentation.fromJson(gson, message, WebsockeRequestEnity.class));
        if(entity !=null){
            // wstype "4" reports Login and "2" reports Login_Failed. Anything else, including a
            // missing wstype, is content.
            if("4".equals(entity.getWstype())){
                if(listener!=null){
                    listener.onMessage(MessageEnum.MsgType.Login,message);
                }
            }else if("2".equals(entity.getWstype())){
                if(listener!=null){
                    listener.onMessage(MessageEnum.MsgType.Login_Failed,message);
                }
            }else{
                if(this.listener!=null){
                    this.listener.onMessage(MessageEnum.MsgType.content,message);
                }
            }
        }else{
            // Gson returns null for empty input, and that case is forwarded as empty content.
            if(listener!=null){
                listener.onMessage(MessageEnum.MsgType.content,"");
            }
        }
    }

    @Override
    public void onFragment( Framedata fragment ) {
        DebugLog.log( "zawebsocket received fragment: " + new String( fragment.getPayloadData().array() ) );
    }


    @Override
    public void onClose( int code, String reason, boolean remote ) {
        DebugLog.log( "zawebsocket Connection closed by " + ( remote ? "remote peer" : "us" ) + reason );
        // Stopping the timer ends heartbeats for this socket, and a later onOpen starts a new one.
        timer.cancel();
        if(listener!=null){
            listener.onMessage(MessageEnum.MsgType.Close,reason);
        }
    }

    @Override
    public void onError( Exception ex ) {
        // Only the exception text is forwarded, and the heartbeat timer is left running here.
        if(listener!=null){
            listener.onMessage(MessageEnum.MsgType.Error,ex.toString());
        }
    }


    /**
     * Heartbeat bound to one socket. It cancels itself on the first run after that socket is no
     * longer open, so the timer stops sending for a closing or dead connection.
     */
    class HeartBeatTask extends TimerTask {

        private WebSocket socket;
        public HeartBeatTask(WebSocket ws) {
            this.socket = ws;
        }

        @Override
        public void run() {
            DebugLog.log("zawebsocket HeartBeat Msg");
            if(this.socket.isOpen()){
                this.socket.send("{\"t\":\"6\"}");
            }else{
                this.cancel();
            }
        }
    }

}
