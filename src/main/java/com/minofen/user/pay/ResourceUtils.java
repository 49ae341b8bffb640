/*
 * Loads a drawable by resource id, returning null without touching Resources when the id is 0.
 */
package com.minofen.user.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceUtils {
    public static Drawable getDrawable(Context context, int drawableId) {
        if (drawableId != 0) {
            return context.getResources().getDrawable(drawableId);
        }
        return null;
    }
}
