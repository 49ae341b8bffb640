/*
 * Process-wide singleton map from string keys to weak references, so cached objects can still be
 * garbage-collected. put wraps a value and get unwraps it. get returns null when the key is absent
 * or when the object has already been collected.
 */
package com.minofen.user.certification.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values are WeakReference wrappers, never the objects themselves; get casts them back.
     */
    private Map references = new HashMap();

    /**
     * volatile so that a thread seeing a non-null instance also sees it fully built, which the
     * double-checked locking in getInstance relies on.
     */
    private static volatile WeakCache instance = null;

    public static WeakCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16448, new Class[0], WeakCache.class)) {
            return (WeakCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16448, new Class[0], WeakCache.class);
        }

        // This check without the lock skips synchronization once the instance exists.
        if (instance == null) {
            synchronized (WeakCache.class) {
                // 这里需要再判断一次的原因：阻止进入null,再创建对象
                if (instance == null) {
                    instance = new WeakCache();
                }
            }
        }
        return instance;
    }

    public void put(String name, Object obj) {
        if (PatchProxy.proxy(new Object[]{name, obj}, this, changeQuickRedirect, false, 16449, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // A second put with the same name replaces the earlier reference. The key stays in the map
        // even after its object is collected.
        WeakReference w = new WeakReference(obj);
        references.put(name, w);
    }

    public Object get(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 16450, new Class[]{String.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 16450, new Class[]{String.class}, Object.class);
        }
        WeakReference weak = (WeakReference) references.get(name);
        if (weak != null) {
            // This can be null even though the key is present, if the object has been collected
            // since put.
            return weak.get();
        }
        return null;
    }
}
