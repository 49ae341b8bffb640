/*
 * Stack of JumperListener objects whose getListener removes an entry by URI rather than from the
 * top.
 */
package com.minofen.base.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Stack;

public class JumperStack extends Stack<JumperListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    JumperListener getListener(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 76,
                new Class[]{String.class}, JumperListener.class);
        if (result.isSupported) {
            return (JumperListener) result.result;
        }
        if (TextUtils.isEmpty(uri))
            return null;
        // Searches from the top down, so with two listeners for one URI the most recently pushed
        // one is removed and returned; listeners whose URI is null never match.
        for (int i = size() - 1; i >= 0; i--) {
            if (uri.equals(get(i).getUri())) {
                return remove(i);
            }
        }
        return null;
    }
}
