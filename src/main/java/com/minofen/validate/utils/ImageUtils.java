/*
 * Decodes a Base64 image string, optionally with a data-URI prefix, into a Bitmap, returning null
 * for null or undecodable input.
 */
package com.minofen.validate.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ImageUtils {

    /**
     * Base64 图片（可带 "data:image/...;base64," 前缀）转 Bitmap，解不出时为 null
     */
    public static Bitmap stringtoBitmap(String string) {
        if (string == null) {
            return null;
        }
        // Keeps only the text after the first "base64," marker.
        int comma = string.indexOf("base64,");
        if (comma >= 0) {
            string = string.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            // Invalid Base64 lands here; valid Base64 holding no image gives null from
            // BitmapFactory instead.
            return null;
        }
    }
}
