// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// A module whose methods JS calls.
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();

    void initialize();

    void onCatalystInstanceDestroy();
}
