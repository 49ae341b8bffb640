// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Told of an exception thrown by a native module call.
package com.facebook.react.bridge;

public interface NativeModuleCallExceptionHandler {

    void handleException(Exception e);
}
