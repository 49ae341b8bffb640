// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {

    boolean hasNextKey();

    String nextKey();
}
