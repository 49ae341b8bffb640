/*
 * Lets JavaScript, under the bridge name ZAINavigatorBarModule, pass a string to the
 * TextVoiceCallback returned by cast. Each method does nothing when cast returns null. Otherwise
 * it posts the call to the UI thread, so the receiver runs there.
 */
package com.minofen.reactnative.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "ZAINavigatorBarModule")
public class ReactActionBarModule extends ReactBaseModule {
    public ReactActionBarModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZAINavigatorBarModule";
    }


    @ReactMethod
    public void setTitle(final String title) {
        // setTitle hands the title to the callback's onError method.
        final TextVoiceCallback callback = cast(TextVoiceCallback.class);
        if (callback != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(title);
                }
            });
        }
    }

    @ReactMethod
    public void setVisiable(final String title) {
        // The string goes to the callback's onText method.
        final TextVoiceCallback callback = cast(TextVoiceCallback.class);
        if (callback != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onText(title);
                }
            });
        }
    }
}
