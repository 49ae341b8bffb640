/*
 * Lets JavaScript drive location lookups through LocationUtil. startLocate and stopLocate begin
 * and end requests, and getLocationInfo reads the current result into a promise. getLocationInfo
 * does not start a request itself; it only fills a fresh LocationInfo from whatever LocationUtil
 * currently holds.
 */
package com.minofen.reactnative.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.utils.LocationUtil;

@ReactModule(name = "ZAILocationModule")
public class ReactLocationModule extends ReactBaseModule {
    /**
     * Kept so startLocate can hand the application context to LocationUtil.
     */
    ReactApplicationContext reactContext;

    public ReactLocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void startLocate() {

        LocationUtil.requestLocation(reactContext);
    }

    @ReactMethod
    public void stopLocate() {

        LocationUtil.stopLocation();
    }

    @ReactMethod
    public void getLocationInfo(Promise promise) {

        // Filled before the null-promise check, so the lookup runs even when no promise is
        // supplied.
        LocationUtil.LocationInfo info = LocationUtil.fillLocationInfo(new LocationUtil.LocationInfo());

        if (promise == null) {
            return;
        }

        // A null result or a returnCode of "-1" rejects with code "5" and an empty message. Any
        // other returnCode, including null, resolves.
        if (info == null || "-1".equals(info.returnCode)) {
            promise.reject("5", "");
            return;
        }

        // All five fields are copied as strings, so a field LocationUtil left null reaches
        // JavaScript as null.
        WritableMap map = new WritableNativeMap();
        map.putString("longitude", info.longitude);
        map.putString("latitude", info.latitude);
        map.putString("city", info.city);
        map.putString("address", info.address);
        map.putString("citycode", info.citycode);
        promise.resolve(map);
    }

    @Override
    public String getName() {

        return "ZAILocationModule";
    }
}
