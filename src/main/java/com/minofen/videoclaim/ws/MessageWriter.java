/*
 * Serializes outgoing data, sends it over the given VcWebSocket's socket and reports the outcome
 * through that socket's ListenerDispatcher; pongs skip this reporting.
 */
package com.minofen.videoclaim.ws;

import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.ws.data.PongMessage;

public class MessageWriter {

    VcWebSocket socket;

    MessageWriter(VcWebSocket websocket) {
        this.socket = websocket;
    }

    /**
     * Puts the text in the PongMessage content field and sends its JSON; no send-result event is
     * dispatched.
     */
    public  void writePong(String message) {
        Logger2.logDebug("VC + WRITER writePong ");
        PongMessage pongMessage = new PongMessage();

        pongMessage.content = message;
        socket.webSocket.send(new GsonHelper().toJson(pongMessage));
    }

    public void writeMessage(String command, Object obj) {
        boolean sendSucc =false;
        String message;
        // Strings are sent verbatim; any other object is serialized to JSON with Gson.
        if (obj instanceof String) {
            message = (String) obj;
        } else {
            message = new GsonHelper().toJson(obj);
        }
        if (socket != null && socket.webSocket!=null) {
            Logger2.logDebug("VC + WRITER handleMessage " + message);
            // OkHttp's send returns false when the message cannot be queued, for example once the
            // socket is closing; either outcome is reported with the command name.
            sendSucc = socket.webSocket.send(message);

            if(sendSucc){
                if(socket.dispatcher!=null){
                    Logger2.logDebug("VC + WRITER onSendMessage " + command+sendSucc);
                    socket.dispatcher.dispatchSendMessage(command,sendSucc);
                }
            }else{
                if(socket.dispatcher!=null){
                    Logger2.logDebug("VC + WRITER onSendMessage " + command+sendSucc);
                    socket.dispatcher.dispatchSendMessage(command,sendSucc);
                }
            }

        }else{
            // Without a live socket the send is reported as failed, but only if a dispatcher
            // exists.
            if(socket!=null && socket.dispatcher!=null){
                Logger2.logDebug("VC + WRITER onSendMessage " + command+sendSucc);
                socket.dispatcher.dispatchSendMessage(command,false);
            }
        }
    }

}
