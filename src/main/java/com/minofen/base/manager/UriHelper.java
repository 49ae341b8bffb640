/*
 * Turns zaapp uris into a target class or a Bundle of arguments, using Router's maps and
 * RouterConfig's redirects. normalizeUri drops a trailing ? and applies the redirect; parseBundle
 * runs it before reading the params query as a JSON object, so bare product uris gain their
 * REFER_TO key.
 */
package com.minofen.base.manager;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellavan.zanetwork.GsonUtils;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.base.utils.UriUtils;

/**
 * 解析 zaapp 路径的辅助类
 */

public class UriHelper {

    public static Class<?> toClass(String path) {
        if (path == null || !path.startsWith("zaapp://")) {
            return null;
        }
        final String pathWithoutParams = UriUtils.stripQuery(path);
        try {
            if (Router.classNames != null && Router.classNames.containsKey(pathWithoutParams)) {
                return Class.forName(Router.classNames.get(pathWithoutParams));
            } else {
                return Router.routeMetas.get(pathWithoutParams).getTargetClass();
            }
        } catch (Throwable throwable) {
            return null;
        }
    }

    public static Bundle parseBundle(String uri) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(uri)) {
            try {
                // raw_uri keeps the text as given, before it is normalized.
                bundle.putString("raw_uri", uri);
                uri = normalizeUri(uri);
                Uri u = Uri.parse(uri);
                String params = u.getQueryParameter("params");
                if (!TextUtils.isEmpty(params)) {
                    bundle.putString("params", params);
                    // Read as JSON so that a number or boolean keeps its text (7 stays "7").
                    JsonObject paramMap = GsonUtils.gson.fromJson(params, JsonObject.class);
                    for (String key : paramMap.keySet()) {
                        JsonElement value = paramMap.get(key);
                        // Example: params={"id":7,"opt":{"a":1}} stores id as "7" and opt as
                        // {"a":1} in JSON text; a JSON null stores null.
                        String strValue = value.isJsonNull() ? null
                                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
                        bundle.putString(key, strValue);
                        // 记录跳转来源 bizOrigin
                        if ("bizOrigin".equals(key)) {
                            StatisticsUtils.setBizOrigin(strValue);
                        }
                    }
                }
                // Plain query parameters go in last, so one named like a JSON key overrides it; on
                // any exception the bundle keeps what was added so far.
                for (String key : u.getQueryParameterNames()) {
                    bundle.putString(key, u.getQueryParameter(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    /**
     * 跳转前对uri进行预加工，可能会添加额外的参数，如 REFER_TO.
     * 详见 RouterConfig 中的说明
     */
    public static String normalizeUri(String uri) {
        if (uri != null && uri.startsWith("zaapp://")) {
            if (uri.endsWith("?")) {
                uri = uri.substring(0, uri.length() - 1);
            }
            uri = RouterConfig.resolveRedirect(uri);
        }
        return uri;
    }

    public static boolean isZaappUri(String uri) {
        return !TextUtils.isEmpty(uri) && TextUtils.equals(Uri.parse(uri).getScheme(), "zaapp");
    }
}
