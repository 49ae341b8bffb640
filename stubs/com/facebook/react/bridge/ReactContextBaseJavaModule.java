// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// A native module that holds the React context it was made with.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext == null ? null : reactContext.getCurrentActivity();
    }
}
