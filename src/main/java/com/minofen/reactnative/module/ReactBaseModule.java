/*
 * Base for these React Native modules, giving them typed access to the current activity and a way
 * to emit events to JavaScript.
 */
package com.minofen.reactnative.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class ReactBaseModule extends ReactContextBaseJavaModule {

    /**
     * Request codes start at 4096 and rise by one, so each one is distinct from the others.
     */
    public static final int RN_OCR_REQUEST_CODE = 4096;

    public static final int RN_IDCARD_REQUEST_CODE = 4097;

    public static final int RN_SCANFACE_REQUEST_CODE = 4098;

    public static final int RN_LOGIN_REQUEST_CODE = 4099;

    /**
     * ReactContactMoudle.java 中的requestcode
     */
    public static final int RN_PRESENT_CONTANCT_LIST_CODE = 4100;

    public ReactBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Returns the current activity only if it is an instance of clz, else null;
     * cast(Activity.class) is null only when no activity is attached.
     */
    public <T> T cast(Class<T> clz) {
        Activity a = getCurrentActivity();
        if ((a != null) && clz.isAssignableFrom(a.getClass())) {
            return clz.cast(a);
        } else {
            return null;
        }
    }

    /**
     * Emits the event named by method to JavaScript listeners through the device event emitter;
     * nothing is sent if the context is null.
     */
    protected void sendEvent(String method, WritableMap params) {
        ReactContext context = getReactApplicationContext();
        if (context != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(method, params);
        }
    }
}
