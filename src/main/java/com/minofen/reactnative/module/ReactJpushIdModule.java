/*
 * Exposes a single promise call to JavaScript under the name ZAJpushIdModule. It reads the push
 * registration ID from JPushInterface and resolves it in a map under the key jpushId.
 */
package com.minofen.reactnative.module;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.utils.StringUtils;

@ReactModule(name = "ZAJpushIdModule")
public class ReactJpushIdModule extends ReactBaseModule {

    private static final String JPUSH_ID = "jpush_id";

    public ReactJpushIdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getJpushId(final Promise promise) {
        WritableMap writableMap = Arguments.createMap();
        // The registration ID is looked up with the Activity returned by the base module's cast
        // helper as the context.
        String jpushId = JPushInterface.getRegistrationID(cast(Activity.class));
        // A blank ID is replaced with an empty string, so JavaScript gets "" under jpushId rather
        // than a blank value.
        if (StringUtils.isBlank(jpushId)) {
            writableMap.putString("jpushId", "");
        } else {
            writableMap.putString("jpushId", jpushId);
        }
        promise.resolve(writableMap);
    }

    @Override
    public String getName() {
        return "ZAJpushIdModule";
    }
}
