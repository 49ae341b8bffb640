/*
 * Event bus built on two RxRelay relays. post and observe share a serialized PublishRelay, which
 * delivers only to current subscribers. postSticky and observeSticky share a BehaviorRelay, which
 * also replays its latest value to each new subscriber. Each relay is created lazily by its ensure
 * method under the instance lock, and reset drops both so the next call starts fresh ones.
 */
package com.minofen.base.bus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

public class RxBus {

    private static RxBus instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private Relay<Object> publishRelay = null;

    private BehaviorRelay<Object> stickyRelay = null;

    private RxBus() {
    }

    public synchronized static RxBus getInstance() {
        // The PatchProxy.proxy guard, repeated in most methods, lets a redirect held in
        // changeQuickRedirect take over the call; when it reports isSupported, its result is
        // returned and the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 414, new Class[0],
                RxBus.class);
        if (result.isSupported) {
            return (RxBus) result.result;
        }
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 415, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        Relay<Object> relay;
        // The relay is fetched under the lock but accept runs outside it, so subscriber code runs
        // without the bus lock held.
        synchronized (this) {
            ensurePublishRelay();
            relay = publishRelay;
        }
        relay.accept(event);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 416,
                new Class[]{Class.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        ensurePublishRelay();
        // ofType drops events that are not instances of eventType. A subscription made before
        // reset stays on the old relay and receives nothing posted afterwards.
        return publishRelay.ofType(eventType);
    }

    public void postSticky(Object event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 417, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        BehaviorRelay<Object> relay;
        synchronized (this) {
            ensureStickyRelay();
            relay = stickyRelay;
        }
        relay.accept(event);
    }

    public <T> Observable<T> observeSticky(Class<T> eventType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventType}, this, changeQuickRedirect, false, 418,
                new Class[]{Class.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        ensureStickyRelay();
        // One latest value is kept for all types: after postSticky(a) then postSticky(b) of
        // another class, observeSticky(a's class) replays nothing.
        return stickyRelay.ofType(eventType);
    }

    private synchronized void ensurePublishRelay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419, new Class[0], void.class).isSupported) {
            return;
        }
        if (publishRelay == null) {
            // toSerialized lets several threads call accept at once.
            publishRelay = PublishRelay.create().toSerialized();
        }
    }

    private synchronized void ensureStickyRelay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 420, new Class[0], void.class).isSupported) {
            return;
        }
        if (stickyRelay == null) {
            stickyRelay = BehaviorRelay.create();
        }
    }

    public synchronized void reset() {
        publishRelay = null;
        stickyRelay = null;
    }
}
