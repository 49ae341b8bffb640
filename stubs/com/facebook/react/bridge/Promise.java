// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// The answer a native module gives to a JS call that waits for one.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String message);

    void reject(String code, String message);

    void reject(Throwable throwable);
}
