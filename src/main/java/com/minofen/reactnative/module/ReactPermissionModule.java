/*
 * Lets JavaScript query one Android permission by name. It answers through a promise with two
 * strings, "1" or "0": the cached status from PermissionStatusChecker and a fresh check against
 * the current activity. A null argument map rejects the promise, and a null promise means nothing
 * is reported.
 */
package com.minofen.reactnative.module;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.permission.PermissionStatusChecker;

/**
 * JavaScript finds the module by this string, and getName returns the same text.
 */
@ReactModule(name = "ZAISettingStatusModule")
public class ReactPermissionModule extends ReactBaseModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReactPermissionModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @ReactMethod
    public void checkPermission(ReadableMap map, Promise promise) {
        if (PatchProxy.proxy(new Object[]{map, promise}, this, changeQuickRedirect, false, 14814, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }

        if (map != null) {
            String permission = map.getString("permission");

            boolean cachedStatus = PermissionStatusChecker.getInstance().getCachedStatus(permission);
            // Both lookups run even when promise is null; only the reply is skipped in that case.
            boolean checkPermission = PermissionStatusChecker.getInstance().checkPermission(cast(Activity.class), permission);

            if (promise != null) {
                WritableMap result = Arguments.createMap();
                // For example, a cached true and a live false give {permissionChecked: "1",
                // result: "0"}.
                if (cachedStatus) {
                    result.putString("permissionChecked","1");
                } else {
                    result.putString("permissionChecked","0");
                }

                if (checkPermission) {
                    result.putString("result","1");
                } else {
                    result.putString("result","0");
                }

                promise.resolve(result);
            }
        } else {
            if (promise != null) {
                // The rejection carries an IllegalArgumentException whose message says the
                // parameter is empty.
                promise.reject(new IllegalArgumentException("参数为空"));
            }
        }
    }

    @Override
    public String getName() {
        return "ZAISettingStatusModule";
    }
}
