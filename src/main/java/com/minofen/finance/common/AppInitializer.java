/*
 * Bootstraps the app's shared services in one call. init stores the Application and opens the disk
 * cache, then records a device description in AppContext and points ServerConfig at the given
 * host. It then sets up HttpManager with JsonResponseParser as its response resolver and gives
 * HttpManager's OkHttp client to Fresco for image loading. The static app field must be set before
 * collectDeviceInfo runs, because that method reads the field directly instead of taking a
 * parameter.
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.minofen.finance.net.ServerConfig;
import com.minofen.finance.util.DigestUtil;
import com.minofen.finance.util.DiskCache;
import com.minofen.http.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

public class AppInitializer {
    /**
     * Set by init and read by collectDeviceInfo; it stays null until init has run.
     */
    private static Application app;
    private static DiskCache launchConfig;

    /**
     * Builds a JSON object of app and device attributes and stores it through
     * AppContext.setDeviceInfo. Every exception is caught before that call, so if a step throws,
     * the object is still stored with whatever keys were added before the failure.
     */
    private static void collectDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            //获取PackageManager的实例
            PackageManager packageManager = app.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(app.getPackageName(),0);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager)app.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Pixel size of the default display written as width by height, for example 1080x1920.
            String resolution = dm.widthPixels + "x" + dm.heightPixels;

            String ANDROID_ID = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);

            jsonObject.putOpt("appid", app.getPackageName());
            jsonObject.putOpt("fversion", "1.0");
            jsonObject.putOpt("hwmodel", android.os.Build.MODEL);
            jsonObject.putOpt("osversion", Build.VERSION.RELEASE);
            jsonObject.putOpt("pf", "android");
            jsonObject.putOpt("resolution", resolution);
            jsonObject.putOpt("appversion", packInfo.versionName);
            // The raw ANDROID_ID is passed through DigestUtil.digest before it is stored under
            // deviceid.
            jsonObject.putOpt("deviceid", DigestUtil.digest(ANDROID_ID));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not the try block finished, so AppContext always receives an object,
        // even an empty one.
        AppContext.setDeviceInfo(jsonObject);
    }

    public static void init(Application application, boolean debug, String webhost) {
        app = application;
        launchConfig = DiskCache.getInstance(app);
        collectDeviceInfo();

        ServerConfig.getInstance().setServerType(webhost);

        // init http manager
        HttpManager.init(application, null, debug).setServiceResolver(new JsonResponseParser());

        // HttpManager must be initialised by the call above before this line, because Fresco's
        // pipeline is built on the same OkHttpClient instance.
        OkHttpClient client = HttpManager.getInstance().getClient();
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(app, client)
                .setDownsampleEnabled(true).build();
        Fresco.initialize(app, config);

        AppContext.setDebug(debug);
        AppContext.setApplication(application);
        AppContext.setDiskCache(launchConfig);
        // Logger2 writes to logcat only when the caller passes debug as true.
        Logger2.setEnabled(debug);
    }
}
