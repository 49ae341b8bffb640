/*
 * Converts React Native bridge arrays into plain Java Object arrays and back again. Nested arrays
 * are handled by recursion, and nested maps go to BridgeMapConverter, which calls back here for
 * arrays inside maps, so any depth of nesting is covered. Each public method first asks PatchProxy
 * whether a patch handles the call. If a patch does, the method returns the patch's result instead
 * of running its own body.
 */
package com.minofen.reactnative.module.io.sentry;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class BridgeArrayConverter {
    /**
     * Handed to every PatchProxy.proxy call in this class, where it is used to decide whether a
     * patch takes over the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object[] toObjectArray(ReadableArray readableArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{readableArray}, null, changeQuickRedirect, true, 14918, new Class[]{ReadableArray.class}, Object[].class);
        if (proxy.isSupported) {
            return (Object[]) proxy.result;
        }
        // The result keeps the input's length and index order, and an empty bridge array gives an
        // empty Object[].
        Object[] objArr = new Object[readableArray.size()];
        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                case Array:
                    // A nested array becomes a nested Object[], so the element's runtime type
                    // tells callers it holds an array.
                    objArr[i] = toObjectArray(readableArray.getArray(i));
                    break;
                case Boolean:
                    objArr[i] = Boolean.valueOf(readableArray.getBoolean(i));
                    break;
                case Map:
                    objArr[i] = BridgeMapConverter.toJavaMap(readableArray.getMap(i));
                    break;
                case Null:
                    objArr[i] = null;
                    break;
                // Every JS number arrives as a Double, whether integral or not, so a JS 3 becomes
                // 3.0 here.
                case Number:
                    objArr[i] = Double.valueOf(readableArray.getDouble(i));
                    break;
                case String:
                    objArr[i] = readableArray.getString(i);
                    break;
            }
        }
        return objArr;
    }

    public static WritableArray toWritableArray(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, null, changeQuickRedirect, true, 14919, new Class[]{Object[].class}, WritableArray.class);
        if (proxy.isSupported) {
            return (WritableArray) proxy.result;
        }
        WritableArray createArray = Arguments.createArray();
        for (Object obj : objArr) {
            if (obj == null) {
                createArray.pushNull();
                continue;
            }
            // Each value matches at most one of these type checks, so at most one element is
            // pushed per input. A value of any other type, such as a Long or Float, pushes
            // nothing, so the output can be shorter than the input.
            if (obj instanceof Boolean) {
                createArray.pushBoolean(((Boolean) obj).booleanValue());
            }
            if (obj instanceof Double) {
                createArray.pushDouble(((Double) obj).doubleValue());
            }
            if (obj instanceof Integer) {
                createArray.pushInt(((Integer) obj).intValue());
            }
            if (obj instanceof String) {
                createArray.pushString((String) obj);
            }
            if (obj instanceof Map) {
                createArray.pushMap(BridgeMapConverter.toWritableMap((Map) obj));
            }
            // Java array elements are converted through this same method, producing a nested
            // WritableArray.
            if (obj.getClass().isArray()) {
                createArray.pushArray(toWritableArray((Object[]) obj));
            }
        }
        return createArray;
    }
}
