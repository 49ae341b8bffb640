/*
 * Lets JavaScript end the user's session. When logged in, it calls LoginManager's logout, then
 * clears common CMS data from CmsManager, and resolves with a success message.
 */
package com.minofen.reactnative.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

@ReactModule(name = "ZAILogoutServiceModule")
public class ReactLogoutServiceModule extends ReactBaseModule {

    public ReactLogoutServiceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void logoutService(Object obj, Promise promise) {

        // Being already logged out resolves instead of rejecting, so JavaScript can call this
        // without checking state first. No cleanup runs in that case.
        if (!UserManager.getInstance().isLogin()) {
            if (promise != null) {
                promise.resolve("app 已处于退登状态");
            }
            return;
        }

        LoginManager.getInstance().logout();
        CmsManager.getInstance().clearCommonCms();

        // Resolves as soon as both calls return, without checking their outcome.
        if (promise != null) {
            promise.resolve("退登成功");
        }
    }

    @Override
    public String getName() {

        return "ZAILogoutServiceModule";
    }
}
