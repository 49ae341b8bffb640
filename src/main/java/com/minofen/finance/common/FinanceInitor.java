/*
 * Sets up shared services once at startup. It keeps the Application and its cache, builds the
 * public request parameters and selects the server environment. It then creates the HTTP client
 * with a JSON unpacker and starts Fresco on that same OkHttp client with downsampling. Finally it
 * hands the debug flag, application and cache to FinanceHelper.
 */
package com.minofen.finance.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import config.ServerConfig;
import util.CacheStore;
import util.CryptoUtil;

import com.minofen.fnetwork.HttpService;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceInitor {
    private static CacheStore mCache;
    private static Application application;

    public static void initFinance(Application context, boolean debug, String env) {
        // This must be set before initPublicParam, which reads package, display and device data
        // through it.
        application = context;
        mCache = CacheStore.get(context);
        initPublicParam();
        ServerConfig.getInstance().setServerType(env);
        // Passing a null config makes HttpService use its default NetworkConfig (10-second
        // timeouts). The service must exist before the Fresco setup below, which reuses its
        // client.
        HttpService.init(context, null, debug).setJsonUnPacker(new FJsonUnpacker());
        ImagePipelineConfig trackerConfig = com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
                .newBuilder(context, HttpService.getInstance().getClient()).setDownsampleEnabled(true).build();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(context, trackerConfig);
        FinanceHelper.setDebug(debug);
        FinanceHelper.setApplication(context);
        FinanceHelper.setCache(mCache);
        DebugHelper.setDebug(debug);
    }


    /**
     * 公共参数，使用JSONObject存放，每个属性的key统一使用小写字母
     */
    private static void initPublicParam() {
        // If a call in the try block throws, keys already put stay, the rest are missing, and the
        // object is still published. When getPackageInfo fails, it is published empty. putOpt
        // skips any key whose value is null.
        JSONObject param = new JSONObject();
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Width by height in pixels, for example "1080x1920".
            String resolution = metrics.widthPixels + "x" + metrics.heightPixels;
            String deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            param.putOpt("appid", application.getPackageName());
            param.putOpt("fversion", "1.0");
            param.putOpt("hwmodel", Build.MODEL);
            param.putOpt("osversion", Build.VERSION.RELEASE);
            param.putOpt("pf", "android");
            param.putOpt("resolution", resolution);
            param.putOpt("appversion", packageInfo.versionName);
            param.putOpt("deviceid", CryptoUtil.encode(deviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FinanceHelper.setPublicParam(param);
    }
}
