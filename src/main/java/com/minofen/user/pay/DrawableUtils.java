/*
 * Loads a drawable resource by id, treating id 0 as "no drawable" and returning null for it,
 * unless PatchProxy supplies the result first.
 */
package com.minofen.user.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DrawableUtils {
    public DrawableUtils() {
    }

    public static Drawable loadDrawable(Context context, int drawableRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(drawableRes)}, null, changeQuickRedirect, true, 20611, new Class[]{Context.class, Integer.TYPE}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        // 0 is never a valid resource id, so it returns null instead of reaching getDrawable,
        // which would throw for it; context must be non-null for any other id.
        return drawableRes != 0?context.getResources().getDrawable(drawableRes):null;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
