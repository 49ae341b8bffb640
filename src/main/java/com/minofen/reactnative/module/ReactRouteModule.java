/*
 * Lets JavaScript open another screen through ReactNativeNavigator, passing an optional bundle of
 * link parameters and a flag that says whether login is required. The callback is invoked
 * afterwards. One navigator is created per module instance and reused for every call.
 */
package com.minofen.reactnative.module;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.reactnative.ReactNativeNavigator;

@ReactModule(name = "ZAIRouteModule")
public class ReactRouteModule extends ReactBaseModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor and never replaced, so all calls share it.
     */
    private ReactNativeNavigator routeManager;

    public ReactRouteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        routeManager = new ReactNativeNavigator();
    }

    @ReactMethod
    public void routeService(String urlString, ReadableMap params, Callback callback) {
        if (PatchProxy.proxy(new Object[]{urlString, params, callback}, this, changeQuickRedirect, false, 14821, new Class[]{String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no current activity nothing is navigated and the callback is not invoked.
        if (getCurrentActivity() != null) {
            Bundle bundle = null;
            // Login stays required unless params explicitly sets isNeedLogin to false.
            boolean isNeedLogin = true;
            if (params != null) {

                // params is cast to ReadableNativeMap; the nested linkParams map is turned into a
                // Bundle by Arguments.toBundle.
                if (((ReadableNativeMap) params).hasKey("linkParams")) {
                    bundle = Arguments.toBundle(((ReadableNativeMap) params).getMap("linkParams"));
                }

                if (((ReadableNativeMap) params).hasKey("isNeedLogin")) {
                    isNeedLogin = ((ReadableNativeMap) params).getBoolean("isNeedLogin");
                }
            }

            routeManager.navigate(getCurrentActivity(), urlString, isNeedLogin, bundle);


            // Runs right after navigate returns, passes no arguments and does not report whether
            // navigation succeeded.
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public String getName() {
        return "ZAIRouteModule";
    }
}
