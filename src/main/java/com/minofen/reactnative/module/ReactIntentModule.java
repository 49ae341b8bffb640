/*
 * Exposes a React Native method that builds an Android Intent from a JavaScript map and starts it
 * as an activity. Each key in the map is optional and sets one part of the Intent: action, data
 * URI, MIME type, flags, target component, a bundle of extras, or typed extras. The finished
 * Intent is started through cast(Activity.class). Any failure is caught and printed, so the
 * JavaScript caller gets no result or error.
 */
package com.minofen.reactnative.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.reactnative.ReadableArrayConverter;

//打开外部应用
@ReactModule(name= "IntentAndroidCompat")
public class ReactIntentModule extends ReactBaseModule {


    public ReactIntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The returned name must match the @ReactModule annotation, because JavaScript looks the
        // module up by this string.
        return "IntentAndroidCompat";
    }

    @ReactMethod
    public void openURL(ReadableMap parameters) {
        try{
            // A map that is not a ReadableNativeMap throws ClassCastException here, which the
            // outer catch swallows.
            ReadableNativeMap map = (ReadableNativeMap) parameters;
            if (map != null) {
                Intent intent = new Intent();
                if (map.hasKey("action")) {
                    String action = map.getString("action");
                    intent.setAction(action);
                }
                if (map.hasKey("data")) {
                    String data = map.getString("data");
                    Uri uri = Uri.parse(data);
                    intent.setData(uri);
                }
                if (map.hasKey("type")) {
                    String type = map.getString("type");
                    // Android's setType clears the data URI, so the data set just above is passed
                    // back in to keep both.
                    intent.setDataAndType(intent.getData(), type);
                }
                if (map.hasKey("flag")) {
                    int flag = map.getInt("flag");
                    // setFlags replaces all existing flags rather than adding to them.
                    intent.setFlags(flag);
                }
                if (map.hasKey("component")) {
                    ReadableMap componentMap = map.getMap("component");
                    if (componentMap != null) {
                        String packageName = componentMap.getString("packageName");
                        String className = componentMap.getString("className");
                        // TextUtils.isEmpty is true for both null and "", and in either case the
                        // class name is resolved against the cast(Activity.class) context instead
                        // of a named package.
                        if (TextUtils.isEmpty(packageName)) {
                            intent.setComponent(new ComponentName(cast(Activity.class), className));
                        } else {
                            intent.setComponent(new ComponentName(packageName, className));
                        }
                    }
                }
                if (map.hasKey("bundle")) {
                    ReadableMap bundleMap = map.getMap("bundle");
                    intent.putExtras(Arguments.toBundle(bundleMap));
                }
                if (map.hasKey("extra")) {
                    ReadableMap extraMap = map.getMap("extra");
                    ReadableMapKeySetIterator iterator = extraMap.keySetIterator();
                    while (iterator.hasNextKey()) {
                        String key = iterator.nextKey();
                        ReadableType type = extraMap.getType(key);
                        switch (type) {
                            case Null:
                                // The cast picks the String overload of putExtra, so a JavaScript
                                // null is stored as a null String extra.
                                intent.putExtra(key, (String) null);
                                break;
                            case Boolean:
                                intent.putExtra(key, extraMap.getBoolean(key));
                                break;
                            // A JavaScript 3 arrives here as the double 3.0, so a receiver that
                            // reads it with getIntExtra gets its default value instead.
                            case Number:
                                // Can be int or double.
                                intent.putExtra(key, extraMap.getDouble(key));
                                break;
                            case String:
                                intent.putExtra(key, extraMap.getString(key));
                                break;
                            case Map:
                                intent.putExtra(key, Arguments.toBundle(extraMap.getMap(key)));
                                break;
                            case Array:
                                intent.putExtra(key, ReadableArrayConverter.toArrayList(extraMap.getArray(key)));
                                break;
                            default:
                                // The outer catch handles this exception, so startActivity is
                                // never reached and nothing launches.
                                throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
                        }
                    }
                }
                cast(Activity.class).startActivity(intent);
            }
        }catch (Exception e){
            // The caller is not told about failures such as a missing activity, a bad component or
            // an unsupported extra type.
            e.printStackTrace();
        }

    }

}
