/*
 * Converts a React Native ReadableArray into a plain ArrayList element by element. Nested arrays
 * are handled by recursion and nested maps become Bundles via Arguments.toBundle.
 */
package com.minofen.reactnative;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;

/**
 * Description: Helper class to convert ReadableArray to ArrayList
 **/
public class ReactArrayConverter {

    public static ArrayList toArrayList(ReadableArray readableArray) {
        // Null input gives null rather than an empty list.
        if (readableArray == null) {
            return null;
        }
        ArrayList array = new ArrayList();

        for (int i = 0; i < readableArray.size(); ++i) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Null:
                    array.add(null);
                    break;
                case Boolean:
                    array.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    double value = readableArray.getDouble(i);
                    // Numbers arrive as doubles; whole values within int range become Integer, and
                    // all others stay Double. Example: 3.0 becomes 3, while 3.5 and 3e10, which
                    // exceeds Integer.MAX_VALUE, stay doubles.
                    if (value == Math.rint(value) && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                        array.add((int) value);
                    } else {
                        array.add(value);
                    }
                    break;
                case String:
                    array.add(readableArray.getString(i));
                    break;
                case Map:
                    array.add(Arguments.toBundle(readableArray.getMap(i)));
                    break;
                case Array:
                    array.add(toArrayList(readableArray.getArray(i)));
                    break;
                default:
                    // Any type outside the listed cases aborts the whole conversion.
                    throw new IllegalArgumentException("Could not convert object in array.");
            }
        }

        return array;
    }
}
