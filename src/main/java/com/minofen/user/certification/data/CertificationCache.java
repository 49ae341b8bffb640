/*
 * Keeps one shared map from string keys to values held only through weak references, so a cached
 * value can be returned only while other code still holds it strongly.
 */
package com.minofen.user.certification.data;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CertificationCache {

    private Map cache = new HashMap();
    private static volatile CertificationCache instance;

    public static CertificationCache getInstance() {
        // Double-checked locking: with the volatile field, racing first callers still create only
        // one instance.
        if (instance == null) {
            synchronized (CertificationCache.class) {
                if (instance == null) {
                    instance = new CertificationCache();
                }
            }
        }
        return instance;
    }

    public Object get(String key) {
        WeakReference weakReference = (WeakReference) cache.get(key);
        if (weakReference != null) {
            // Returns null once the value has been garbage-collected, the same as for an unknown
            // key.
            return weakReference.get();
        }
        return null;
    }

    public void put(String key, Object value) {
        WeakReference weakReference = new WeakReference(value);
        cache.put(key, weakReference);
    }
}
