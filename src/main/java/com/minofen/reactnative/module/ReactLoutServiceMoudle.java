/*
 * Exposes a logout action to JavaScript: when a user is logged in it logs out through LoginManager
 * and clears the customer-service cache; otherwise it changes nothing and only reports that the
 * app is already logged out.
 */
package com.minofen.reactnative.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.user.manager.CustomerServiceCache;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

@ReactModule(name = "ZAILogoutServiceModule")
public class ReactLoutServiceMoudle extends ReactBaseModule {
    public ReactLoutServiceMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZAILogoutServiceModule";
    }

    @ReactMethod
    public void logoutService(Object object, Promise promise) {

       // Both branches resolve and neither rejects, so the caller can tell the two outcomes apart
       // only by the message text.
       if(!UserManager.getInstance().isLoggedIn()){
           if(promise !=null){
               promise.resolve("app 已处于退登状态");
           }
       }else {
           LoginManager.getInstance().logout();
           CustomerServiceCache.getInstance().clear();
           if(promise !=null){
               promise.resolve("退登成功");
           }

       }
    }
}
