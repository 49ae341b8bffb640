/*
 * Fans each websocket event out to every registered listener: each event method logs a debug line,
 * then calls the matching WsListener method on each listener in turn. Listeners are stored as keys
 * of a concurrent map, so the map acts as a thread-safe set. Iteration does not throw
 * ConcurrentModificationException when listeners are added or removed during dispatch.
 */
package com.minofen.videoclaim.ws;

import androidx.annotation.Nullable;

import com.minofen.videoclaim.Logger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

/**
 * description ：分发到所有监听器
 */

public class WsListenerDispatcher {
    /**
     * Values are always 0 and never read; re-adding a listener keeps a single entry, and iteration
     * order is unspecified.
     */
    ConcurrentHashMap<WsListener, Integer> listeners = new ConcurrentHashMap<>();

    public void addListener(WsListener listener) {
        listeners.put(listener, 0);
    }

    public void removeListener(WsListener listener) {
        listeners.remove(listener);
    }


    public void onClosed(int code, String reason) {
        Logger.logDebug("VC  ws oncloseed");
        // The key-set iterator is weakly consistent, so a listener added or removed mid-loop may
        // or may not be called. An exception from one listener ends the loop for the listeners
        // after it.
        Iterator<WsListener> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            WsListener l = iterator.next();
            l.onClosed(code, reason);
        }
    }

    public void onClosing(int code, String reason) {
        Logger.logDebug("VC  ws onClosing");

        Iterator<WsListener> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            WsListener l =  iterator.next();
            l.onClosing(code, reason);

        }
    }

    public void onFailure(Throwable t, @Nullable Response response) {
        Logger.logDebug("VC  ws onFailure");
        Iterator<WsListener> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            WsListener l =  iterator.next();
            l.onFailure(t, response);
        }

    }

    public void onConnected() {
        Logger.logDebug("VC  ws onConnected");
        Iterator<WsListener> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            WsListener l =  iterator.next();
            l.onConnected();
        }
    }

    public void onMessage(WsMessage s) {
        Logger.logDebug("VC  ws onMessage");
        Iterator<WsListener> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            WsListener l =  iterator.next();
            l.onMessage(s);
        }
    }

    public void onSendMessage(String s,boolean success) {
        Logger.logDebug("VC  ws onSendMessage");

        Iterator<WsListener> iterator = listeners.keySet().iterator();
        while (iterator.hasNext()) {
            WsListener l =  iterator.next();
            l.onSendMessage(s,success);
        }
    }
}
