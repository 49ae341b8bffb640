package com.minofen.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.annoation.RouterMeta;

import java.util.Map;

public final class RouterInit {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadInto(Map<String, RouterMeta> routes) {
        // When the hot-fix patch reports the call as handled, it replaces this method and no group
        // is loaded.
        if (PatchProxy.proxy(new Object[]{routes}, this, changeQuickRedirect, false, 15607, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // All groups write into one map, so on an equal key the later group wins; base runs last.
        MinofenRouterGroupapp.loadInto(routes);
        MinofenRouterGrouppolicy.loadInto(routes);
        MinofenRouterGroupuser.loadInto(routes);
        MinofenRouterGroupbase.loadInto(routes);
    }
}
