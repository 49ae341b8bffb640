/*
 * Passes WebSocket lifecycle, message, send-result and failure events on to every registered
 * WsEventListener, logging each event first. Each dispatch method loops over the current key set,
 * so listeners added or removed during a dispatch do not break it.
 */
package com.minofen.videoclaim.ws;

import androidx.annotation.Nullable;

import com.minofen.videoclaim.Logger2;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

public class ListenerDispatcher {
    /**
     * Serves as a concurrent set: only the keys matter and the value is always 0, so adding the
     * same listener twice keeps one entry. Listeners are notified in hash map order, not in the
     * order they were added.
     */
    ConcurrentHashMap<WsEventListener, Integer> listeners = new ConcurrentHashMap<>();

    public void  dispatchConnected(){
        Logger2.logDebug("VC  ws onConnected");
        for (WsEventListener listener : listeners.keySet()){
            listener.onConnected();
        }
    }

    public void  dispatchClosed(int code, String reason){
        Logger2.logDebug("VC  ws oncloseed");
        for (WsEventListener listener : listeners.keySet()){
            listener.onClosed(code,reason);
        }
    }

    public void  dispatchMessage(WsMessage wsMessage){
        Logger2.logDebug("VC  ws onMessage");
        for (WsEventListener listener : listeners.keySet()){
            listener.onMessage(wsMessage);
        }
    }

//    发送信息回调
    public void  dispatchSendMessage(String message,boolean status){
        // The first argument is the command name passed by MessageWriter, not the message body.
        Logger2.logDebug("VC  ws onSendMessage");
        for (WsEventListener listener : listeners.keySet()){
            listener.onSendMessage(message,status);
        }
    }

    public void  dispatchFailure(Throwable t, @Nullable Response response){
        Logger2.logDebug("VC  ws onFailure");
        for (WsEventListener listener : listeners.keySet()){
            listener.onFailure(t,response);
        }
    }

    public void  dispatchClosing(int code , String reason){
        Logger2.logDebug("VC  ws onClosing");
        for (WsEventListener listener : listeners.keySet()){
            listener.onClosing(code, reason);
        }
    }

    public void addListener(WsEventListener listener){
        listeners.put(listener, 0);
    }

    public void removeListener(WsEventListener listener) {
        listeners.remove(listener);
    }

}
