/*
 * Cuts a URI string down to scheme, authority and path, dropping query and fragment; null or empty
 * input comes back unchanged.
 */
package com.minofen.base.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtil {

    /**
     * 只保留 scheme://authority + path，去掉查询参数和片段
     */
    public static String stripQuery(String uriStr) {
        if (!TextUtils.isEmpty(uriStr)) {
            Uri uri = Uri.parse(uriStr);
            // A missing part is joined as the text null.
            uriStr = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
        }
        return uriStr;
    }
}
