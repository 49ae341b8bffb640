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
        // Each group is loaded by name: a group whose screens are not all in the build is skipped.
        for (String group : new String[]{"app", "policy", "user", "finance", "base"}) {
            try {
                Class.forName("com.minofen.router.generated.MinofenRouterGroup" + group)
                        .getMethod("loadInto", Map.class).invoke(null, routes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
