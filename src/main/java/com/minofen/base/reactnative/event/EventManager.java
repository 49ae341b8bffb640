/*
 * Sends events as in-process local broadcasts. There are two intent actions, one for web events
 * and one for route events, and each carries an Event under the extra key "EventKey". Delivery
 * uses the application context held by ProcessHelper, so that context must be set before any send.
 */
package com.minofen.base.reactnative.event;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.minofen.base.utils.ProcessHelper;

import java.io.Serializable;
import java.util.HashMap;

public class EventManager {

    private static EventManager instance;

    private EventManager() {}

    /**
     * The instance is created on the first call and holds no state of its own.
     */
    public static EventManager getInstance(){
        if(instance==null){
            instance = new EventManager();
        }
        return instance;
    }

    public void sendWebEvent(Event event){
        // 通过本地广播发送 web 事件
        if(event!=null){
            Intent intent = new Intent("com.minofen.insurance.reactnative.eventemit_web");
            intent.putExtra("EventKey", event);
            LocalBroadcastManager.getInstance(ProcessHelper.appContext).sendBroadcast(intent);
        }

    }

    public void sendRouteEvent(Event event){
        if(event!=null){
            // Uses the same payload key as web events, so receivers tell the two kinds apart only
            // by the intent action.
            Intent intent = new Intent("com.minofen.insurance.reactnative.eventemit_route");
            intent.putExtra("EventKey", event);
            LocalBroadcastManager.getInstance(ProcessHelper.appContext).sendBroadcast(intent);
        }
    }


    /**
     * Travels as a Serializable intent extra. The action and callback are plain strings, while
     * meta and data are free-form maps that receivers read by key.
     */
    public static class Event implements Serializable {
        public String action;
        public String callback;
        public HashMap<String, Object> meta;
        public HashMap<String, Object> data;

        public String getAction() {
            return action;
        }

        public String getCallback() {
            return callback;
        }

        public HashMap<String, Object> getData() {
            return data;
        }

        public HashMap<String, Object> getMeta() {
            return meta;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public void setData(HashMap<String, Object> data) {
            this.data = data;
        }

        public void setMeta(HashMap<String, Object> meta) {
            this.meta = meta;
        }
    }
}
