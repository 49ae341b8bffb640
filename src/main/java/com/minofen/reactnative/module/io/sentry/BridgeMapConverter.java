/*
 * Converts React Native bridge maps into Java HashMaps and back, in the same way
 * BridgeArrayConverter handles arrays. Nested maps recurse through this class and nested arrays go
 * to BridgeArrayConverter, so the two call each other for nested data. JS numbers become Doubles
 * on the way in. On the way out, each value is dispatched by its runtime type. Each method defers
 * to a PatchProxy patch when the patch reports isSupported.
 */
package com.minofen.reactnative.module.io.sentry;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class BridgeMapConverter {
    /**
     * Passed to each PatchProxy.proxy call below, where it decides whether a patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<String, Object> toJavaMap(ReadableMap readableMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{readableMap}, null, changeQuickRedirect, true, 14922, new Class[]{ReadableMap.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // A HashMap is used, so the key order of the incoming bridge map is not kept in the
        // result.
        HashMap hashMap = new HashMap();
        ReadableMapKeySetIterator keySetIterator = readableMap.keySetIterator();
        while (keySetIterator.hasNextKey()) {
            String nextKey = keySetIterator.nextKey();
            // The type reported for each key selects the matching typed getter, so each value is
            // read the way the bridge stored it.
            switch (readableMap.getType(nextKey)) {
                case Array:
                    hashMap.put(nextKey, BridgeArrayConverter.toObjectArray(readableMap.getArray(nextKey)));
                    break;
                case Boolean:
                    hashMap.put(nextKey, Boolean.valueOf(readableMap.getBoolean(nextKey)));
                    break;
                case Map:
                    hashMap.put(nextKey, toJavaMap(readableMap.getMap(nextKey)));
                    break;
                case Null:
                    // A JS null is stored as a present key with a null value, so containsKey stays
                    // true for it.
                    hashMap.put(nextKey, null);
                    break;
                case Number:
                    // Every number is read as a double, so a JS 42 comes back as 42.0, and
                    // toWritableMap will later send it as a double.
                    hashMap.put(nextKey, Double.valueOf(readableMap.getDouble(nextKey)));
                    break;
                case String:
                    hashMap.put(nextKey, readableMap.getString(nextKey));
                    break;
            }
        }
        return hashMap;
    }

    public static WritableMap toWritableMap(Map<String, Object> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 14923, new Class[]{Map.class}, WritableMap.class);
        if (proxy.isSupported) {
            return (WritableMap) proxy.result;
        }
        WritableMap createMap = Arguments.createMap();
        // Each entry is tested against the supported types in order, and continue stops at the
        // first match.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                createMap.putNull(entry.getKey());
                continue;
            }
            if (value instanceof Boolean) {
                createMap.putBoolean(entry.getKey(), ((Boolean) value).booleanValue());
                continue;
            }
            if (value instanceof Double) {
                createMap.putDouble(entry.getKey(), ((Double) value).doubleValue());
                continue;
            }
            // Integer values stay ints on the bridge. Longs, Floats and any other unlisted types
            // fall through every check, so their keys are left out of the result.
            if (value instanceof Integer) {
                createMap.putInt(entry.getKey(), ((Integer) value).intValue());
                continue;
            }
            if (value instanceof String) {
                createMap.putString(entry.getKey(), (String) value);
                continue;
            }
            if (value instanceof Map) {
                createMap.putMap(entry.getKey(), toWritableMap((Map) value));
                continue;
            }
            // A Java array value goes to BridgeArrayConverter, which converts its elements as
            // Objects.
            if (value.getClass() != null && value.getClass().isArray()) {
                createMap.putArray(entry.getKey(), BridgeArrayConverter.toWritableArray((Object[]) value));
            }
        }
        return createMap;
    }
}
