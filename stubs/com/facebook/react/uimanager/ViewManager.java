// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// Makes and updates the native views that JS lays out.
package com.facebook.react.uimanager;

public abstract class ViewManager {

    public abstract String getName();
}
