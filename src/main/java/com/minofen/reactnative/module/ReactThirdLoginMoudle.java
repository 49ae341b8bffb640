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

/**
 * Logs in through a third-party account (wechat, qq or alipay) for the JS side, like
 * ReactThirdBindingMoudle binds one.
 */
@ReactModule(name = "ReactThirdLoginMoudle")
public class ReactThirdLoginMoudle extends ReactBaseModule {

    public ReactThirdLoginMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZAIThirdLoginModule";
    }

    /**
     * Logs in with the platform named by loginType. A null map or an empty loginType rejects with
     * a parameter error; a failed login rejects with the server's code and message.
     */
    @ReactMethod
    public void thirdLoginService(ReadableMap readableMap, final Promise promise) {
        if (readableMap != null && !TextUtils.isEmpty(readableMap.getString("loginType"))) {
            String loginType = readableMap.getString("loginType");
            Activity activity = cast(Activity.class);
            ThirdPartyLoginManager.getInstance().loginByPlatform(activity, loginType, new DataCallback() {
                @Override
                public void onDataBack(int i, Object o) {
                    promise.resolve("");
                }

                @Override
                public void onNoData(int i, ResponseBase responseBase) {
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
