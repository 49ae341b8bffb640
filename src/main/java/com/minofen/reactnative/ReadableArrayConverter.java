/*
 * Turns a React Native ReadableArray into a plain ArrayList by reading each element according to
 * its type. Nulls, booleans and strings are added directly, and numbers become Integer or Double.
 * Nested maps become Bundles through Arguments.toBundle, and nested arrays are converted by
 * calling toArrayList again, so nesting of any depth is handled.
 */
package com.minofen.reactnative;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class ReadableArrayConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ArrayList toArrayList(ReadableArray args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 14524, new Class[]{ReadableArray.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else if (args == null) {
            return null;
        } else {
            ArrayList listData = new ArrayList();
            for (int i = 0; i < args.size(); i++) {
                switch (args.getType(i)) {
                    case Null:
                        listData.add(null);
                        break;
                    case Boolean:
                        listData.add(args.getBoolean(i));
                        break;
                    case Number:
                        // whole numbers within int range are passed on as Integer, others as Double
                        double num = args.getDouble(i);
                        // 3.0 is added as Integer 3, while 2.5 stays a Double. A whole value
                        // outside int range stays a Double, so 1e10 is kept as 1.0E10.
                        if (num == Math.rint(num) && num >= Integer.MIN_VALUE && num <= Integer.MAX_VALUE) {
                            listData.add((int) num);
                        } else {
                            listData.add(num);
                        }
                        break;
                    case String:
                        listData.add(args.getString(i));
                        break;
                    case Map:
                        listData.add(Arguments.toBundle(args.getMap(i)));
                        break;
                    case Array:
                        // The recursion keeps nested arrays as nested ArrayLists, with their
                        // elements in the same order.
                        listData.add(toArrayList(args.getArray(i)));
                        break;
                    default:
                        // A type not handled above aborts the whole conversion with an exception
                        // instead of skipping the element.
                        throw new IllegalArgumentException("Could not convert object in array.");
                }
            }

            return listData;
        }
    }
}
