/*
 * Handles a JavaScript request to bind through a third-party platform named by the bindingType
 * field of the argument map. The request goes to ThirdPartyLoginManager together with an activity
 * from the base class's cast helper. Its DataCallback settles the promise: success resolves with
 * an empty string, and failure rejects with the response's code and message. A missing map, a
 * missing key or an empty bindingType rejects at once without calling the manager.
 */
package com.minofen.reactnative.module;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.manager.ThirdPartyLoginManager;

@ReactModule(name = "ReactThirdBindingMoudle")
public class ReactThirdBindingMoudle extends ReactBaseModule {

    public ReactThirdBindingMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZAIThirdBindingModule";
    }

    @ReactMethod
    public void thirdBindingService(ReadableMap readableMap, final Promise promise) {

        if (readableMap != null && readableMap.hasKey("bindingType") && !TextUtils.isEmpty(readableMap.getString("bindingType"))) {

            String bindingType = readableMap.getString("bindingType");

            Activity activity = cast(Activity.class);
            ThirdPartyLoginManager.getInstance().bindByPlatform(activity, bindingType, new DataCallback() {
                @Override
                public void onDataBack(int i, Object o) {

                    promise.resolve("");
                }

                @Override
                public void onNoData(int i, ResponseBase responseBase) {

                    // With no response object, the rejection falls back to a generic failure
                    // message and an empty code. Otherwise the numeric returnCode is concatenated
                    // into a string, since reject takes a string code.
                    String msg = responseBase != null ? responseBase.returnMsg : "失败";
                    String code = responseBase != null ? ("" + responseBase.returnCode) : "";
                    promise.reject(code, msg);
                }
            });

        } else {

            promise.reject("", "参数错误");
        }

    }
}
