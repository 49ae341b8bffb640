// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// An activity that asks for permissions on behalf of JS.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
