/*
 * String helpers for URIs: detecting the zaapp scheme, dropping the query, and adding or replacing
 * one query parameter.
 */
package com.minofen.base.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriUtils {



    //是否是Zapp Uri
    public static boolean isZaappUri(String uri) {
        if (TextUtils.isEmpty(uri))
            return false;
        // The scheme comparison is case-sensitive, so only the exact lowercase scheme matches.
        return TextUtils.equals(Uri.parse(uri).getScheme(), "zaapp");
    }

    /**
     * 去除查询条件
     */
    public static String stripQuery(String uri){
        if (!TextUtils.isEmpty(uri)) {
            Uri URI = Uri.parse(uri);
            return URI.getScheme() + "://" + URI.getAuthority() + URI.getPath();
        }
        return uri;
    }

    /**
     * 追加保证参数存在
     *
     * @return
     */
    public static String appendQueryParameter(String urlString, String key, String value) {
        if (TextUtils.isEmpty(urlString)) {
            return urlString;
        }

        Uri uri = Uri.parse(urlString);
        // An existing key keeps its current value; only a missing key is appended, and the builder
        // encodes the new value.
        if (!uri.getQueryParameterNames().contains(key)) {
            uri = uri.buildUpon().appendQueryParameter(key, value).build();
        }
        return uri.toString();
    }

    /**
     * 替换参数值
     *
     * @return
     */
    public static String replaceQueryParameter(String urlString, String key, String value) {
        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(key)) {
            return urlString;
        }

        // Matches key= at the start of the string or after ? or &, up to the next &, and replaces
        // every occurrence. An absent key leaves the string unchanged: a?x=1&y=2 with key y and
        // value 5 gives a?x=1&y=5. A null value becomes the text null.
        String replaceRegex = "((?:^|[?&])" + Pattern.quote(key) + "=)[^&]*";
        return urlString.replaceAll(replaceRegex, "$1" + Matcher.quoteReplacement(String.valueOf(value)));
    }

}
