// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Makes the layout engine for JS views.
package com.facebook.react.uimanager;

public class UIImplementationProvider {
}
