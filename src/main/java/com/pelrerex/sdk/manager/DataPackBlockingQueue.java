package com.pelrerex.sdk.manager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Matches replies to the requests sent: a request's serial number is registered when it goes out,
 * and a reply is kept only when its serial number is awaited.
 */
public class DataPackBlockingQueue<T> {

    private static final Object WAITING = new Object();

    private final ConcurrentHashMap<Short, Object> packs = new ConcurrentHashMap<Short, Object>();

    public void addSendPack(short serialNo) {
        packs.put(serialNo, WAITING);
    }

    /**
     * Keeps the reply if a request with this serial number is awaiting one. Returns whether it was.
     */
    public boolean addReceivePack(short serialNo, T pack) {
        return pack != null && packs.replace(serialNo, WAITING, pack);
    }

    /**
     * The reply to the request with this serial number, or null while none has come. A reply is
     * handed out once.
     */
    @SuppressWarnings("unchecked")
    public T peek(short serialNo) {
        Object pack = packs.get(serialNo);
        if (pack == null || pack == WAITING) {
            return null;
        }
        packs.remove(serialNo, pack);
        return (T) pack;
    }
}
