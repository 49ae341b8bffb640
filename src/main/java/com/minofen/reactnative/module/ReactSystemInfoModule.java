/*
 * Publishes a fixed set of app, device and environment values to JavaScript as module constants.
 * Each value is read from helper utilities or Android build info while getConstants builds a fresh
 * map. The module exposes no methods and keeps no state between calls.
 */
package com.minofen.reactnative.module;

import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.user.api.ApiEndpoints;

import java.util.Map;

@ReactModule(name = "ZAISystemInfoModule")
public class ReactSystemInfoModule extends ReactBaseModule {
    /**
     * These are the keys JavaScript sees in the constants map, so renaming one breaks any script
     * that reads it.
     */
    private static final String APP_VERSION_KEY = "appVersion";
    private static final String SYSTEM_VERSION_KEY = "systemVersion";
    private static final String SYSTEM_NAME_KEY = "systemName";
    private static final String DEVICEID_KEY = "deviceID";
    private static final String APP_CHANNEL_KEY = "channelNo";
    private static final String APP_HOST_URL_KEY = "appHostUrl";
    private static final String RN_VERSION_KEY = "currentRNVersion";
    private static final String APP_ENVIRONMENT_KEY = "appEnvironment";
    private static final String ANDROID_SDK_VERSION = "androidSdkVersion";

    /**
     * These are compared against AppEnv.env to choose the appEnvironment label.
     */
    private static final String TEST_ENVIRONMENT = "tes";
    private static final String UAT_ENVIRONMENT = "uat";
    private static final String PRD_ENVIRONMENT = "prd";

    public ReactSystemInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZAISystemInfoModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = MapBuilder.newHashMap();

        constants.put(APP_VERSION_KEY, AppPackageUtil.getShortVersionName());
        constants.put(SYSTEM_VERSION_KEY, DeviceUtils.getOsVersion());
        constants.put(SYSTEM_NAME_KEY, DeviceUtils.getModel());
        constants.put(DEVICEID_KEY, DeviceUtils.getImei());
        constants.put(RN_VERSION_KEY, "0.44.0");
        constants.put(APP_CHANNEL_KEY, AppPackageUtil.getChannel());
        constants.put(APP_HOST_URL_KEY, ApiEndpoints.getAppApiBase());
        // SDK_INT is stored as an int, so JavaScript receives it as a number.
        constants.put(ANDROID_SDK_VERSION, Build.VERSION.SDK_INT);

        // Only these three exact, case-sensitive values get a label. Any other AppEnv.env value,
        // including null, leaves appEnvironment out of the map entirely, with no default. For
        // example, "uat" yields "UAT", while "UAT" yields no key at all.
        if (PRD_ENVIRONMENT.equals(AppEnv.env)) {
            constants.put(APP_ENVIRONMENT_KEY, "Production");
        } else if (UAT_ENVIRONMENT.equals(AppEnv.env)) {
            constants.put(APP_ENVIRONMENT_KEY, "UAT");
        } else if (TEST_ENVIRONMENT.equals(AppEnv.env)) {
            constants.put(APP_ENVIRONMENT_KEY, "Test");
        }

        return constants;
    }
}
