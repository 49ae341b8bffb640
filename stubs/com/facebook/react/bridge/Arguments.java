// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Makes and converts the maps and arrays passed to JS.
package com.facebook.react.bridge;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** Copies a Java map (values: null, booleans, numbers, strings, maps, lists, arrays) into a JS map. */
    public static WritableNativeMap makeNativeMap(Map<String, Object> map) {
        WritableNativeMap result = new WritableNativeMap();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                put(result, entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Copies a Java list into a JS array. */
    public static WritableNativeArray makeNativeArray(List objects) {
        WritableNativeArray result = new WritableNativeArray();
        if (objects != null) {
            for (Object value : objects) {
                push(result, value);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static void put(WritableNativeMap map, String key, Object value) {
        if (value == null) {
            map.putNull(key);
        } else if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else if (value instanceof Number) {
            map.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof String) {
            map.putString(key, (String) value);
        } else if (value instanceof WritableMap) {
            map.putMap(key, (WritableMap) value);
        } else if (value instanceof WritableArray) {
            map.putArray(key, (WritableArray) value);
        } else if (value instanceof Map) {
            map.putMap(key, makeNativeMap((Map<String, Object>) value));
        } else if (value instanceof List) {
            map.putArray(key, makeNativeArray((List) value));
        } else if (value.getClass().isArray()) {
            map.putArray(key, makeNativeArray(arrayToList(value)));
        } else {
            throw new IllegalArgumentException("Could not convert " + value.getClass());
        }
    }

    @SuppressWarnings("unchecked")
    private static void push(WritableNativeArray array, Object value) {
        if (value == null) {
            array.pushNull();
        } else if (value instanceof Boolean) {
            array.pushBoolean((Boolean) value);
        } else if (value instanceof Number) {
            array.pushDouble(((Number) value).doubleValue());
        } else if (value instanceof String) {
            array.pushString((String) value);
        } else if (value instanceof WritableMap) {
            array.pushMap((WritableMap) value);
        } else if (value instanceof WritableArray) {
            array.pushArray((WritableArray) value);
        } else if (value instanceof Map) {
            array.pushMap(makeNativeMap((Map<String, Object>) value));
        } else if (value instanceof List) {
            array.pushArray(makeNativeArray((List) value));
        } else if (value.getClass().isArray()) {
            array.pushArray(makeNativeArray(arrayToList(value)));
        } else {
            throw new IllegalArgumentException("Could not convert " + value.getClass());
        }
    }

    private static List<Object> arrayToList(Object array) {
        int length = java.lang.reflect.Array.getLength(array);
        List<Object> list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            list.add(java.lang.reflect.Array.get(array, i));
        }
        return list;
    }

    /** Copies a JS map into a Bundle: numbers become doubles, maps bundles, arrays lists. */
    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, readableMap.getArray(key).toArrayList());
                    break;
            }
        }
        return bundle;
    }
}
