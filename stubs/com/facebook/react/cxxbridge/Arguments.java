// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// The older package name of the bridge's Arguments.
package com.facebook.react.cxxbridge;

public class Arguments extends com.facebook.react.bridge.Arguments {
}
