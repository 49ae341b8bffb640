// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Shows JS errors in developer mode.
package com.facebook.react.devsupport;

public interface RedBoxHandler {
}
