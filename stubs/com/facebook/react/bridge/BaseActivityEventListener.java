// Stand-in for React Native (com.facebook.react), whose served AAR (0.20.1) lacks the API these files call.
// An ActivityEventListener that ignores everything until a subclass overrides it.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public class BaseActivityEventListener implements ActivityEventListener {

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
