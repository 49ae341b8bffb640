package com.minofen.insurance.util;

import android.net.Uri;

/**
 * Pictures of the app's own resources as addresses that the image views load like any other.
 */
public class ImageUtil {

    /**
     * The address of a drawable of the app, e.g. "res:///2131230810".
     */
    public static Uri getUriFromRes(int resId) {
        return Uri.parse("res:///" + resId);
    }
}
