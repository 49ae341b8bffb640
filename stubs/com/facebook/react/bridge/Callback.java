// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// A JS function that a native module calls back.
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
