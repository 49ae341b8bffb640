// Stand-in for react-native-view-shot, an outside React Native library whose copy in the app is missing.
// Registered by AppReactPackage under the name that JS looks it up by; no JS engine runs here.
package com.minofen.reactnative.module.viewshot;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNViewShotModule extends ReactContextBaseJavaModule {

    public RNViewShotModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNViewShot";
    }
}
