/*
 * Guesses a MIME type from the extension of the URL path, defaulting to text/html.
 */
package com.minofen.user.webview.cache;

import android.net.Uri;

import java.nio.charset.Charset;

public class WebResourceMimeUtil {

    /**
     * Default charset of the running JVM, used for every cached response.
     */
    static final String charsetName = Charset.defaultCharset().name();

    static String getMimeType(String url){
        String mimeType = "text/html";
        // Only the path is checked, so a query such as a/b.css?v=2 still maps to text/css;
        // matching is case-sensitive, so .PNG falls back to text/html.
        String path = Uri.parse(url).getPath();
        if (path.endsWith(".css")) {
            mimeType = "text/css";
        } else if (path.endsWith(".js")) {
            mimeType = "application/x-javascript";
        } else if (path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".webp") || path.endsWith(".bmp")) {
            mimeType = "image/*";
        }
        return mimeType;
    }
}
