/*
 * Helpers for bridge commands: parsing JSON into bean classes, reporting whether two map apps are
 * installed, starting navigation through map-app URI schemes, and calling a page JavaScript
 * function. Results go back to the page through invokeJsMethod, which posts a javascript: URL load
 * to the main thread.
 */
package com.minofen.user.webview.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.user.webview.BaseWebView;
import com.minofen.user.webview.jsbridge.bean.BaseBridgeBean;
import com.minofen.user.webview.jsbridge.bean.NaviInfo;
import com.minofen.user.webview.jsbridge.bean.QueryAppInstallInfo;

import java.util.ArrayList;

@NBSInstrumented
public class JsBridgeUtil {
    // 0:amap 1:baidumap
    private static final String APP_AMAP = "0";
    /**
     * App codes for the install query. They reuse the same "0"/"1" values as the map codes below.
     */
    private static final String APP_BAIDUMAP = "1";

    //MAPMODEL: 0:amap 1:baidumap
    private static final String BAIDU_MAP = "1";
    private static final String AMAP_MAP = "0";

    /**
     * Returns null instead of throwing when Gson fails to parse the data.
     */
    public static <T extends BaseBridgeBean> T parseData(String data, Class<T> clazz) {
        T t = null;
        try {
            t = new Gson().fromJson(data, clazz);
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return t;
    }

    public static QueryAppInstallInfo handleQueryInstalled(String data, BaseWebView webView, Context context) {
        QueryAppInstallInfo info = null;
        try {
            info = new Gson().fromJson(data, QueryAppInstallInfo.class);
        } catch (Exception e) {
            // 解析失败时返回null
        }
        // Null means the data could not be parsed or had no appId list; no JavaScript is called
        // then.
        if (info == null || info.appId == null) {
            return null;
        }

        ArrayList<String> codeList = new ArrayList<>();

        // returnCode is index-aligned with appId: "0" installed, "-1" not installed, "-2" unknown
        // code. E.g. ["1","9"] with the Baidu app installed gives ["0","-2"].
        for (int i = 0; i < info.appId.size(); i++) {
            String packageName;
            String id = info.appId.get(i);
            switch (id) {
                case APP_AMAP:
                    packageName = "com.autonavi.minimap";
                    break;
                case APP_BAIDUMAP:
                    packageName = "com.baidu.BaiduMap";
                    break;
                default:
                    codeList.add("-2");
                    continue;
            }
            boolean isInstalled = AppInfoUtils.isPackageInstalled(packageName);
            codeList.add(isInstalled ? "0" : "-1");
        }
        info.returnCode = codeList;
        // info.callback is the page function name, and it receives the whole info, returnCode
        // included.
        if (webView != null) {
            invokeJsMethod(webView, info.callback, new Gson().toJson(info));
        }
        return info;
    }


    public static boolean handleGoNavi(String data, BaseWebView webView, Context context) {
        NaviInfo info = parseData(data, NaviInfo.class);
        if (info == null) {
            return false;
        }
        Uri parse;
        Intent intent;
        // An unknown mapId falls through to return false without launching anything.
        switch (info.mapId) {
            case AMAP_MAP:
                // The route plan URI takes the coordinates, the name and the type code (t) as
                // given.
                parse = Uri.parse("amapuri://route/plan/?sid=BGVIS1&did=BGVIS2" +
                        "&dlat=" + info.dlat +
                        "&dlon=" + info.dlon +
                        "&dev=0" +
                        "&dname=" + info.dname +
                        "&t=" + info.type);
                intent = new Intent(
                        "android.intent.action.VIEW",parse);
                // Restricting the intent to the amap package sends it only to that app. If no
                // activity matches, startActivity throws to the caller.
                intent.setPackage("com.autonavi.minimap");
                context.startActivity(intent);
                return true;
            case BAIDU_MAP:
                String mode = transAmapTypeToBaiduMode(info);
                // A non-blank name wins; otherwise coordinates are used, e.g. dlat 31.2 and dlon
                // 121.5 give "31.2,121.5".
                String destination = StringUtils.isBlank(info.dname) ? (info.dlat + "," + info.dlon) : info.dname;
                parse = Uri.parse("baidumap://map/direction?destination=" + destination + "&mode=" + mode);
                // No package is set, so the system picks the handler for the baidumap scheme.
                intent = new Intent("android.intent.action.VIEW", parse);
                context.startActivity(intent);
                return true;
            default:
                break;
        }
        return false;
    }

    @NonNull
    private static String transAmapTypeToBaiduMode(NaviInfo info) {
        String mode;
        // Maps the amap type code to a Baidu mode name, e.g. "2" gives "walking". Any other code,
        // like "7", gives "driving".
        switch (info.type) {
            case "0":
                mode = "driving";
                break;
            case "1":
                mode = "transit";
                break;
            case "2":
                mode = "walking";
                break;
            case "3":
                mode = "riding";
                break;
            default:
                mode = "driving";
        }
        return mode;
    }

    public static void invokeJsMethod(final WebView webview, final String callback, final String json) {
        // Always posted, even from the main thread, so the page call runs on a later main-loop
        // turn.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:" + callback + "(" + json + ")");
            }
        });
    }
}
