// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// A JS module that native code calls into.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
