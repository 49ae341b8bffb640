package com.minofen.reactnative.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.manager.AppRouter;

@ReactModule(name = "ZAINavigatorModule")
public class ReactNavigatorModule extends ReactBaseModule {

    public ReactNavigatorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void backToHome() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = cast(Activity.class);
                AppRouter router = new AppRouter();
                String path = "zaapp://zai.prev.level";
                // No listener is passed and the method has no promise, so JavaScript gets no
                // signal of whether the navigation happened.
                router.navigate(activity, path, null, -1, null);
            }
        });
    }

    @Override
    public String getName() {

        return "ZAINavigatorModule";
    }
}
