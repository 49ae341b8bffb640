/*
 * Static entry point to the SDK: init checks and applies the app credentials through
 * MiaoCoreApplication, and the other methods hand out managers and web helpers built there. init
 * caches the application context and an initialized flag, so a repeat call whose credentials match
 * those stored in shared preferences succeeds at once without re-initializing.
 */
package cn.jalvovio.lib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jalvovio.core.lib.MiaoCoreApplication;
import cn.jalvovio.core.lib.scan.ByteCodec;
import cn.jalvovio.lib.listeners.MiaoInitListener;

public class MiaoApplication {
    public static final String sharedPreferencesName = "MIAO_HEAL_SP";
    private static String TAG = "MiaoApplication";
    private static boolean initialized = false;
    private static Context miaoContext;
    /**
     * Copied from MiaoCoreApplication.debugEnabled during init; false until then.
     */
    public static Boolean isReal = false;
    protected static MiaoWebViewClient wrapWebViewClient(WebViewClient client) {
        return MiaoCoreApplication.getMiaoWebViewClient(client);
    }

    protected static void bindDeviceSn(WebView webView, String deviceSn, String oldDeviceSn) {
        MiaoCoreApplication.loadAuthorizedUrl(webView, deviceSn, oldDeviceSn);
    }

    /**
     * For serial "SN1" the UTF-8 bytes of "MiaoHealth_SN1" are encoded with ByteCodec; if that
     * throws, the unencoded prefixed string is returned.
     */
    public static String getDevcieId(String deviceSn){
        String deviceId = "MiaoHealth_" + deviceSn;
        try {
            byte[] serializable = deviceId.toString().getBytes("utf-8");
            deviceId = new String(ByteCodec.encode(serializable));
        } catch (Exception e) {
        }

        return deviceId;
    }

    public static Context getMiaoContext() {
        return miaoContext;
    }

    public static MiaoHealthElder getMiaoHealthElderManager() {
        return MiaoCoreApplication.getMiaoHealthElder();
    }

    public static MiaoHealth getMiaoHealthManager() {
        return MiaoCoreApplication.getMiaoHealth();
    }

    /**
     * Synchronized so concurrent calls cannot interleave the check and the core init. An empty
     * appid or secret is reported through onError with code 0, and nothing is initialized.
     */
    public static synchronized void init(Application application, String openAppid, String openSecret, final MiaoInitListener listener) {
        if (TextUtils.isEmpty(openAppid)){
            listener.onError(0,"openAppid不能为空");
            return;
        }
        if (TextUtils.isEmpty(openSecret)){
            listener.onError(0,"openSecret不能为空");
            return;
        }
        String openAppid_old = application.getSharedPreferences(MiaoApplication.sharedPreferencesName, Application.MODE_PRIVATE).getString("miao_open_app_id", "");
        String openSecret_old = application.getSharedPreferences(MiaoApplication.sharedPreferencesName, Application.MODE_PRIVATE).getString("miao_open_secret", "");
        // Skips re-initializing only when init already ran and both stored values are non-empty
        // and equal the ones given.
        if (miaoContext != null && initialized && !TextUtils.isEmpty(openAppid_old) && !TextUtils.isEmpty(openSecret_old) && openAppid.equals(openAppid_old) && openSecret.equals(openSecret_old)) {
            listener.onSuccess();
            return;
        }

        miaoContext = application.getApplicationContext();
        MiaoCoreApplication.init(application,openAppid,openSecret);
        isReal = MiaoCoreApplication.debugEnabled;
        Log.e(TAG, "init:  " + MiaoCoreApplication.debugEnabled );
        initialized = true;
        listener.onSuccess();
    }
}
