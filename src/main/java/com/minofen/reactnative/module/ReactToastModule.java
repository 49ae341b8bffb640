package com.minofen.reactnative.module;

import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Shows a native toast for the JS side.
 */
@ReactModule(name = "ReactToastModule")
public class ReactToastModule extends ReactBaseModule {

    public ReactToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZAIToastModule";
    }

    /**
     * duration 1 is Toast.LENGTH_LONG, anything else LENGTH_SHORT. An empty message shows nothing.
     */
    @ReactMethod
    public void show(final String message, final int duration) {
        if (message == null || message.length() == 0) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getReactApplicationContext(), message,
                        duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
