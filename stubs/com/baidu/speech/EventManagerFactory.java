// Stand-in for the Baidu speech SDK, which no registry serves. There is no recogniser: a start command sent to
// the manager is answered with its error event (wp.start: wp.error) to the listeners.
package com.baidu.speech;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterListener(EventListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void send(String command, String params, byte[] data, int offset, int length) {
                if (command != null && command.endsWith(".start")) {
                    String event = command.substring(0, command.length() - ".start".length()) + ".error";
                    String error = "{\"error\":3,\"desc\":\"no speech engine\"}";
                    for (EventListener listener : listeners) {
                        listener.onEvent(event, error, null, 0, 0);
                    }
                }
            }
        };
    }
}
