/*
 * Turns route strings into a target activity class and into a Bundle of arguments.
 * getActivityClass drops the query and looks up the rest in Router.routeTable, loading the class
 * by name. parseUri normalizes the uri, then copies into the bundle the keys of its JSON params
 * value and every query parameter, keeping the raw uri as well.
 */
package com.minofen.base.manager;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mellavan.zanetwork.GsonUtils;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.UriUtil;

import java.util.HashMap;
import java.util.Set;

/**
 * 负责路由相关的工具方法。
 * 1，解析路由
 * 2，获取路由对应的页面
 */
public class RouteUtils {

    public static Class<?> getActivityClass(String uri) {
        if (uri == null || !uri.startsWith("")) {
            return null;
        }

        Class<?> cls = null;
        String cleanUri = UriUtil.stripQuery(uri);
        // Any failure returns null, including a path missing from the table (null class name) or a
        // class that cannot be loaded.
        try {
            String className = Router.routeTable.get(cleanUri);
            cls = Class.forName(className);
        } catch (Throwable t) {
            // 未注册或无法加载的路由返回 null
        }
        return cls;
    }

    /**
     * 解析路由，提取关键部分
     * 将目标页面需要的所有参数放入目标bundle,并持有原始路由
     */
    public static Bundle parseUri(String uri) {
        /**
         * 1，提取params部分,并将所有参数都移出到一级
         * 2，将原始路由进行处理
         */
        Bundle arguments = new Bundle();

        if (!TextUtils.isEmpty(uri)) {
            try {
                // Stored before normalizing, so the target keeps the exact string it was opened
                // with.
                arguments.putString("raw_uri", uri);
                uri = normalizeUri(uri);
                Uri mUri = Uri.parse(uri);

                String paramsStr = mUri.getQueryParameter("params");
                if (!TextUtils.isEmpty(paramsStr)) {
                    arguments.putString("params", paramsStr);

                    HashMap<String, String> map = (HashMap<String, String>) GsonUtils.gson.fromJson(paramsStr, HashMap.class);
                    Set<String> set = map.keySet();
                    for (String key : set) {
                        arguments.putString(key, map.get(key));
                        if ("bizOrigin".equals(key)) {
                            AppPackageUtil.saveBizOrigin(map.get(key));
                        }
                    }
                }

                // Runs after the params keys, so a query parameter with the same name wins; e.g.
                // params={"a":"1"} together with a=2 leaves a as "2".
                for (String key : mUri.getQueryParameterNames()) {
                    arguments.putString(key, mUri.getQueryParameter(key));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return arguments;
    }

    public static String normalizeUri(String uri) {
        if (uri != null && uri.startsWith("")) {
            // Only one trailing question mark is dropped before UriRewriter.rewrite runs.
            if (uri.endsWith("?")) {
                //去除路由末尾的标志符
                uri = uri.substring(0, uri.length() - 1);
            }
            uri = UriRewriter.rewrite(uri);
        }
        return uri;
    }

    public static boolean isAppScheme(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Uri mUri = Uri.parse(uri);
            return TextUtils.equals(mUri.getScheme(), "");
        }
        return false;
    }


}
