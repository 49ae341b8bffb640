/*
 * Maps two JavaScript calls onto a VoiceEventListener obtained through cast: showLoading triggers
 * onStart2 and hideLoading triggers onStop2. Each call does nothing when no listener is available.
 * Otherwise it posts the callback to the UI thread, because bridge methods are not invoked on it.
 */
package com.minofen.reactnative.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "ZAILoadingModule")
public class ReactLoadingModule extends ReactBaseModule {

    public ReactLoadingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void showLoading() {
        // The listener is resolved once before posting, so the null check and the final reference
        // captured by the Runnable refer to the same object.
        final VoiceEventListener listener = cast(VoiceEventListener.class);
        if (listener != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onStart2();
                }
            });
        }
    }

    @ReactMethod
    public void hideLoading() {
        // Same pattern as showLoading, so a show and a hide are posted to the UI thread in the
        // order JavaScript calls them.
        final VoiceEventListener listener = cast(VoiceEventListener.class);
        if (listener != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onStop2();
                }
            });
        }
    }

    @Override
    public String getName() {
        return "ZAILoadingModule";
    }
}
