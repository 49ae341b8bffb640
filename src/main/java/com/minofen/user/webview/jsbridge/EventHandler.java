/*
 * Keeps at most one BridgeHandler per Event and calls it when that event is dispatched.
 * Registering an event again replaces its earlier handler. The map is created on the first
 * register call, so dispatch and unregister calls made before then do nothing.
 */
package com.minofen.user.webview.jsbridge;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件处理器
 */
public class EventHandler {

    public enum Event {
        ScreenshotEvent,
        LifeCycleEvent,
    }

    /**
     * Null until the first registerHandler call, even one with a null event or handler.
     */
    private ConcurrentHashMap<Event, BridgeHandler> handlerMap;

    public interface BridgeHandler {
        void handle(Object o);
    }

    public void registerHandler(Event event, BridgeHandler handler) {
        if (handlerMap == null) {
            handlerMap = new ConcurrentHashMap<>();
        }
        if (event != null && handler != null) {
            // Replaces any handler already stored for this event.
            handlerMap.put(event, handler);
        }
    }

    public void dispatchMessage(Event event, Object obj) {
        if (handlerMap != null) {
            BridgeHandler handler = handlerMap.get(event);
            if (handler != null) {
                // Runs on the dispatching thread with the caller's object, unchanged.
                handler.handle(obj);
            }
        }
    }

    public void unregisterHandler(Event event) {
        if (handlerMap != null) {
            handlerMap.remove(event);
        }
    }

    public void unregisterAllHandler() {
        if (handlerMap != null) {
            handlerMap.clear();
        }
    }


}
