/*
 * Sends outbound payloads over the inner socket held by a VcWebSocket. Each outcome is reported to
 * that wrapper's connectionCallback, tagged with the caller's type label.
 */
package com.minofen.videoclaim.ws;

import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.ws.data.PongMessage;

public class WsMessageWriter {

    VcWebSocket socket;

    WsMessageWriter(VcWebSocket socket) {
        this.socket = socket;
    }

    /**
     * type only labels the callback. A String message is sent verbatim as already-serialized JSON;
     * anything else is converted with GsonHelper first.
     */
    public void writeMessage(String type , Object message) {
        String json ;
        if(message instanceof String){
            json=(String)message;
        }else{
            GsonHelper helper = new GsonHelper();
            json = helper.toJson(message);
        }
        // With no wrapper, nothing is sent and no callback fires.
        if(socket!=null){
            if(socket.socket!=null){
                Logger.logDebug("VC + WRITER handleMessage "+json);
                if(!socket.socket.send(json)){
                    if(socket.connectionCallback!=null){
                        Logger.logDebug("VC + WRITER onSendMessage "+type+"false");
                        socket.connectionCallback.onSendMessage(type,false);
                    }
                }else{
                    if(socket.connectionCallback!=null){
                        Logger.logDebug("VC + WRITER onSendMessage "+type+"true");
                        socket.connectionCallback.onSendMessage(type,true);
                    }
                }
            }else{
                // A wrapper without an inner socket is reported as a failed send.
                if(socket.connectionCallback!=null){
                    Logger.logDebug("VC + WRITER onSendMessage "+type+"false");
                    socket.connectionCallback.onSendMessage(type,false);
                }
            }
        }
    }

    /**
     * Sends a pong whose content is reason and reports nothing to the callback; socket and its
     * inner socket must both be non-null.
     */
    public void writePong(String reason){
        Logger.logDebug("VC + WRITER writePong " );
        PongMessage message =new PongMessage();
        message.content = reason;
        socket.socket.send(new GsonHelper().toJson(message));
    }

}
