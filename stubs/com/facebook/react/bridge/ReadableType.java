// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
