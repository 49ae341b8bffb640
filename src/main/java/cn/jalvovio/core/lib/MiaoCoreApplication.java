package cn.jalvovio.core.lib;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jalvovio.core.lib.api.ApiUrls;
import cn.jalvovio.core.lib.api.RequestUtils;
import cn.jalvovio.core.lib.constants.AppCredentials;
import cn.jalvovio.core.lib.scan.LogUtils;
import cn.jalvovio.core.lib.scan.TimeUtils;
import cn.jalvovio.core.lib.webview.MiaoCoreWebViewClient;
import cn.jalvovio.lib.MiaoHealth;
import cn.jalvovio.lib.MiaoHealthElder;

import java.util.HashMap;

/**
 * Static entry point. init must run first, because getContext, getMiaoHealth and
 * getMiaoHealthElder all read appContext, which only init sets.
 */
public class MiaoCoreApplication {
    public static Boolean debugEnabled;
    static boolean cacheScanEnabled;
    public static String appId;
    public static String appSecret;
    /** The health server's base URL (ending in "/") that ApiUrls prefixes, set before the SDK is used; null: the SDK's own host. */
    public static String apiBaseUrl;
    static Context appContext;
    private static long requestSeq;
    static {
        debugEnabled = true;
        cacheScanEnabled = true;
    }

    public static Context getContext() {
        return appContext;
    }

    public static MiaoCoreWebViewClient getMiaoWebViewClient(WebViewClient pClient) {
        Log.e("MiaoCoreApplication", "getMiaoWebViewClient: ");
        return new MiaoCoreWebViewClient(pClient);
    }

    public static void init(Application pApplication, String pAppId, String pAppSecret) {
        // The application context is stored before the manager is created, since the manager and
        // the cache scan both depend on it.
        appContext = pApplication.getApplicationContext();
        debugEnabled = TimeUtils.isMiaoReal();
        appId = pAppId;
        appSecret = pAppSecret;
        MiaoHealthManager.getInstance(appContext).init(pApplication, pAppId, pAppSecret);
        Log.i("MiaoCoreApplication", "MiaoCoreApplication===init======" + pAppId);
        scheduleCacheUpload();
    }

    public static void loadAuthorizedUrl(WebView pWebView, String deviceSn, String deviceNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("open_appid", AppCredentials.getAppId());
        params.put("access_token", AppCredentials.getAccessToken());
        params.put("open_id", AppCredentials.getOpenId());
        params.put("device_sn", deviceSn);
        params.put("timestamp", System.currentTimeMillis());
        String url = RequestUtils.makeUrl(ApiUrls.DEVICE_AUTH2_BIND, params);
        // Each page load takes the next request sequence number for the common headers.
        pWebView.loadUrl(url, RequestUtils.buildCommonHeaders(requestSeq++));
    }

    public static MiaoHealth getMiaoHealth() {
        LogUtils.error("MiaoCoreApplication", "检查环境 " + debugEnabled);
        return MiaoHealthManager.getInstance(appContext);
    }

    public static MiaoHealthElder getMiaoHealthElder() {
        return ElderHealthService.getInstance(appContext);
    }

    public static void scheduleCacheUpload() {
        // The running task clears this flag, so repeated calls while a scan is pending start no
        // second thread. It sets the flag again when it ends, with or without storage permission.
        if (cacheScanEnabled) {
            new Thread(new CacheUploadTask()).start();
        }
    }
}
