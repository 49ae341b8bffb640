/*
 * Turns a URI string into a Bundle of string values. A non-empty URI is stored under raw_uri. If
 * the URI has a params query parameter, that JSON object's top-level fields become entries;
 * otherwise every query parameter does.
 */
package com.minofen.base.manager;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mellavan.zanetwork.JsonUtils;
import com.minofen.base.utils.AppInfoUtils;

/**
 * 解析URI的参数
 */

@NBSInstrumented
public class UriParamParser {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static Bundle parseUri(String uri) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 77, new Class[]{String.class}, Bundle.class);
    if (result.isSupported) {
      return (Bundle) result.result;
    }
    Bundle bundle = new Bundle();
    // A null or empty URI yields an empty Bundle. Any exception, such as malformed JSON, is
    // printed, and the Bundle keeps whatever was put before it.
    if (!TextUtils.isEmpty(uri)) {
      try {
        Uri u = Uri.parse(uri);
        bundle.putString("raw_uri", uri);
        String jsonParam = u.getQueryParameter("params");
        if (!TextUtils.isEmpty(jsonParam)) {
          bundle.putString("params", jsonParam);
          // Read as JSON so that a number or boolean keeps its text (7 stays "7").
          JsonObject jsonMap = JsonUtils.GSON.fromJson(jsonParam, JsonObject.class);
          // Fields are written after raw_uri and params, so a JSON field with either name
          // overwrites them.
          for (String key : jsonMap.keySet()) {
            JsonElement value = jsonMap.get(key);
            // JSON null becomes a null string, and objects and arrays become their JSON text. A
            // bizOrigin value is also passed to AppInfoUtils.setExtraInfo.
            String strValue = value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            bundle.putString(key, strValue);
            if ("bizOrigin".equals(key)) {
              AppInfoUtils.setExtraInfo(strValue);
            }
          }
        } else {
          // For a repeated name, getQueryParameter keeps only the first value.
          for (String key : u.getQueryParameterNames()) {
            bundle.putString(key, u.getQueryParameter(key));
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return bundle;
  }
}
