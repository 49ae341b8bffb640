/*
 * Receives tracking events from JavaScript, tags each with the route key of the hosting React
 * activity, and writes the result as JSON through AppLogger.logTrace. Any Exception thrown along
 * the way is swallowed, so JavaScript never sees an error from this method.
 */
package com.minofen.reactnative.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.JsonUtils;
import com.minofen.reactnative.ZAReactBaseActivity;
import com.minofen.reactnative.patch.ReactPatch;

import java.util.HashMap;
import java.util.Map;

/**
 * JavaScript finds the module by this string, and getName returns the same text.
 */
@ReactModule(name = "ZAIDataCollectionModule")
@NBSInstrumented
public class ReactStatisticsModule extends ReactBaseModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReactStatisticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void upload(ReadableMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 14822, new Class[]{ReadableMap.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, Object> data = null;
        // Stays "" when the current activity is not a ZAReactBaseActivity or it has no ReactPatch.
        String routerKey = "";
        try {
            ZAReactBaseActivity activity = cast(ZAReactBaseActivity.class);
            if (activity != null) {
                ReactPatch reactPatch = activity.getReactPatch();
                if (reactPatch != null) {
                    routerKey = reactPatch.getRouteKey();
                }
            }

            if (map == null) {
                data = new HashMap<>();
            } else {
                // A null map still produces an event that holds only routerKey.
                data = ((ReadableNativeMap) map).toHashMap();
            }

            // Overwrites any routerKey sent by JavaScript; for example, {page: "home"} outside a
            // ZAReactBaseActivity is logged as {"page":"home","routerKey":""}.
            data.put("routerKey", routerKey);

            String json = JsonUtils.gson.toJson(data);
            AppLogger.getInstance().logTrace(json);
        } catch (Exception e) {

        }
    }

    @Override
    public String getName() {
        return "ZAIDataCollectionModule";
    }
}
