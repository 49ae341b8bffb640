/*
 * One process-wide event bus: post sends any object through a single PublishRelay, and
 * toObservable narrows that stream to one class, so a subscriber receives only events posted after
 * it subscribes.
 */
package com.minofen.base.events;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

public class RxBus {
    /**
     * volatile lets the double-checked locking in getInstance hand out a fully built bus.
     */
    private static volatile RxBus instance;
    private Relay<Object> relay = null;

    private RxBus() {
        relay = PublishRelay.create().toSerialized();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return relay.ofType(eventType);
    }

    public void post(Object event) {
        relay.accept(event);
    }
}
